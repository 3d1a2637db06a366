package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class AppIconPageExtra(val title: String = "") : BaseExtras()
