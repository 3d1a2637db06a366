/*
 * Carries sound, vibrate and notification string settings as a BaseExtras subclass.
 */
package com.dalriza.sanatan.data

data class NotificationExtra(
    val sound: String,
    val vibrate: String,
    val notification: String,
    val god_notification: String
) : BaseExtras()
