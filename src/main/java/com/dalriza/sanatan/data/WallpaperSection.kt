package com.dalriza.sanatan.data

import androidx.annotation.Keep

/**
 * One row of the wallpaper page: stype picks the row kind, data its god name where it needs one.
 */
@Keep
data class WallpaperSection(val stype: String, val title: String?, val data: String?)
