/*
 * Broadcast receiver that restarts the God notification foreground service, but only while the
 * switch read by Launcher.isEnabled is on.
 */
package com.dalriza.sanatan.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GodNotifRestartReceiver : BroadcastReceiver() {

    @Override
    override fun onReceive(context: Context, intent: Intent?) {
        if (GodNotificationForegroundService.Launcher.isEnabled()) {
            GodNotificationForegroundService.Launcher.start(context)
        }
    }
}
