/*
 * Holds the fixed sub apps, each with a key, an icon, a route and an optional sheet. None of the
 * four sets destination, so every tap follows its route. find scans the entries in order and
 * returns the first match, or null for an unknown key.
 */
package app.feed.actions

import androidx.annotation.DrawableRes
import app.screen.BottomSheetComponentType
import com.dalriza.sanatan.R

/**
 * The sub apps of the home page's top row and of the feed's item headers. key is the key of
 * HomePageExtra.top_apps; a tap opens destination when set, else route.
 */
enum class SubAppItem(
    val key: String,
    @DrawableRes val icon: Int,
    @JvmField val route: String,
    @JvmField val destination: BottomSheetComponentType? = null,
) {
    VIDEO("videosongs", R.drawable.video, "videosongs"),
    RINGTONE("ringtone", R.drawable.ringtone, "ringtone"),
    REELS("reels", R.drawable.play_button_ring_1, "reels"),
    SEARCH("search", R.drawable.ic_search, "search");

    @JvmField val appName: String = key

    companion object {
        fun find(key: String): SubAppItem? = entries.firstOrNull { it.key == key }
    }
}
