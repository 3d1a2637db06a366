/*
 * Holds the text for playing, pausing and setting a ringtone, and for asking for permission.
 */
package com.dalriza.sanatan.data

data class RingtoneExtra(
    val set_ringtone: String,
    val pause: String,
    val play: String,
    val ringtone_set_success: String,
    val grant_permission: String
) : BaseExtras()
