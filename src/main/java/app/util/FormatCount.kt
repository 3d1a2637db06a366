/*
 * Shortens large counts for display, checking the biggest unit first.
 */
package app.util

import java.util.Locale

/**
 * A count as shown beside an icon: plain below 1000, above that one decimal with K, M or B, e.g.
 * 1500 gives "1.5K" and 2000000 gives "2M".
 */
fun formatCount(count: Long): String {
    val units = listOf(1_000_000_000L to "B", 1_000_000L to "M", 1_000L to "K")
    for ((size, suffix) in units) {
        if (count >= size) {
            // e.g. 1234 gives 1.234, formatted as "1.2" plus "K"; a negative count passes no test
            // and prints as it is.
            return String.format(Locale.US, "%.1f", count / size.toDouble()).removeSuffix(".0") + suffix
        }
    }
    return count.toString()
}
