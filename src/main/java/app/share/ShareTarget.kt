/*
 * Ties each share key to a target app; byName resolves a key string to its entry, and an unknown
 * key gives null from the map.
 */
package app.share

import com.dalriza.sanatan.R

/**
 * The apps a share_page entry can name (ShareApp.name): the package its ACTION_SEND goes to and
 * its icon. OTHERS has no package: it opens the system chooser.
 */
enum class ShareTarget(val key: String, @JvmField val packageName: String, val iconRes: Int) {
    WHATSAPP("whatsapp", "com.whatsapp", R.drawable.share_whatsapp),
    OTHERS("more", "", R.drawable.share);

    companion object {
        @JvmField
        val byName: Map<String, ShareTarget> = entries.associateBy { it.key }
    }
}
