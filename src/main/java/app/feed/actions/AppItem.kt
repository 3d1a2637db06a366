/*
 * Pairs each app key with its icon and route, and appName is simply the key. byKey leaves out
 * EMPTY, so looking up a blank or unknown key gives null. labels copies byKey's entries, keeping
 * their order, with each key mapped to its appName.
 */
package app.feed.actions

import androidx.annotation.DrawableRes
import com.dalriza.sanatan.R

/**
 * The apps of the app_page grid and of the feed's item headers. key is the key of
 * AppPageExtra.apps, route the destination a tap opens.
 */
enum class AppItem(val key: String, @DrawableRes val icon: Int, @JvmField val route: String) {
    /**
     * A blank entry with no icon; it stays out of byKey and labels.
     */
    EMPTY("", 0, ""),
    MUSIC("music", R.drawable.player_1, "music"),
    MANTRA("mantra", R.drawable.your_mantra, "mantra"),
    WALLPAPER("wallpaper", R.drawable.wallpaper, "wallpaper"),
    STATUS("status", R.drawable.status, "status"),
    RUBY("ruby", R.drawable.badge_ruby, "ruby"),
    BOOKS("books", R.drawable.books, "books"),
    GYAN("gyan", R.drawable.course, "gyan"),
    RASHI("rashi", R.drawable.aries, "rashi");

    @JvmField val appName: String = key

    companion object {
        val byKey: Map<String, AppItem> = entries.filter { it != EMPTY }.associateBy { it.key }

        // Every known key, in declaration order; the grid shows the keys of the page that are in here.
        val labels: LinkedHashMap<String, String> = LinkedHashMap(byKey.mapValues { it.value.appName })
    }
}
