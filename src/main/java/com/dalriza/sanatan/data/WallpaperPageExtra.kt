package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class WallpaperPageExtra(val set_wallpaper: String = "", val wallpaper_msg: String = "") : BaseExtras()
