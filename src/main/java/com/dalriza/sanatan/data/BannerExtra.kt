/*
 * BaseExtras subtype that pairs a dtype string with a data string.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class BannerExtra(val dtype : String, val data : String) : BaseExtras()
