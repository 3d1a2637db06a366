/*
 * BaseExtras subtype bundling a heading with the name, mobile, gender and email titles.
 */
package com.dalriza.sanatan.data

import androidx.annotation.Keep

@Keep
data class BasicInfoExtra(
    val title : String,
    val name_title : String,
    val mobile_title : String,
    val gender_title : String,
    val email_title : String) : BaseExtras()
