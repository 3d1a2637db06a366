/*
 * Holds the fields of a login request: required token, app and device identifiers, with
 * device_type, lang and en_ver defaulted, and nullable profile fields declared var so they can be
 * set after construction.
 */
package com.dalriza.sanatan.data

data class LoginAccountRequest(
    val token_id: String,
    val app_id: String,
    val model: String,
    val device_name: String,
    val build_version: String,
    val android_id: String,
    val device_type: String = "ANDROID",
    var name: String? = null,
    var gender: Gender? = null,
    var referral: String? = null,
    var pkg: String? = null,
    var lang: String = "hi",
    var en_ver:Boolean = false

)
