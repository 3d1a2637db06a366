/*
 * Chooses the renderer for one page section by its stype string and calls it on the screen. Any
 * other stype draws nothing. TODAY_WALLPAPER is sent to goToPost.
 */
package app.wallpaper

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.WallpaperSection

class SectionItem(val p: List<WallpaperSection>, private val x: WallpaperMainScreen) {
    @Composable
    operator fun invoke(index: Int) {
        val section = p[index]
        when (section.stype) {
            "TOP_LIVE_WALLPAPER" -> x.topLiveSection(section)
            "GOD_WALLPAPER" -> x.godWallpaperSection(section)
            "TODAY_WALLPAPER" -> x.goToPost(section)
            "NEW_WALLPAPER" -> x.newWallpaperSection(section)
            "GODS" -> x.godsSection(section)
        }
    }
}
