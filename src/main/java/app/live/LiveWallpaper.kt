/*
 * Opens the system's live-wallpaper chooser with the app's wallpaper service already selected, and
 * can be called from any Context.
 */
package app.live

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalriza.sanatan.service.SanatanWallpaperService

/**
 * Opens the system live-wallpaper picker with SanatanWallpaperService chosen; the engine plays the
 * video whose post id is stored under SANATAN_LIVEWALLPAPER_ID.
 */
fun startLiveWallpaper(context: Context) {
    // The component extra preselects the service. FLAG_ACTIVITY_NEW_TASK lets a Context that is
    // not an activity start the chooser.
    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        .putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context, SanatanWallpaperService::class.java)
        )
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
