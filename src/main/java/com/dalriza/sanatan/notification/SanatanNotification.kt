/*
 * Receives Firebase Cloud Messaging events. Each incoming data payload is parsed into a
 * Notification and passed to the notifier that ChannelRegistry maps to its type. Each refreshed
 * token is sent to the backend.
 */
package com.dalriza.sanatan.notification

import android.util.Log
import com.dalriza.sanatan.data.FcmRequest
import com.dalriza.sanatan.data.Notification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.service.SanatanApi
import app.notify.ChannelRegistry

class SanatanNotification : FirebaseMessagingService() {
    internal val dispatcher = ChannelRegistry

    @Override
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("Notification Service", "Received Message: " + remoteMessage.data)
        val notification = Notification.fromJson(remoteMessage.data)
        // Notifier registered for the type, or the default one
        val notifier = ChannelRegistry.CHANNELS_BY_NAME[notification.type] ?: ChannelRegistry.DEFAULT_NOTIFIER
        // The service itself is passed as the Context the notifier works with.
        notifier.dispatch(notification, this)
    }

    @Override
    override fun onNewToken(token: String) {
        Log.d("Notification Service", "Refreshed token: $token")

        // onNewToken returns at once and the upload runs later on an IO-dispatcher scope that is
        // not stored anywhere, so the upload's result is not checked here.
        CoroutineScope(Dispatchers.IO).launch {
            SanatanApi.appService.updateFcmToken(FcmRequest(token))
        }
    }
}
