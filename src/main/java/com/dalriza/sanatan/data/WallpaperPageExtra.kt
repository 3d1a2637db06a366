/*
 * Labels and messages for the wallpaper and lock-screen actions, plus the page's rows; sections
 * may be null.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class WallpaperPageExtra(val set_wallpaper: String = "", val wallpaper_msg: String = "", val set_lockscreen: String = "",
                              val lockscreen_msg: String = "", val sections: List<WallpaperSection>? = null) : BaseExtras()
