/*
 * Sets up the process-wide pieces on creation and tracks whether the network is up. onCreate
 * stores the instance, initialises the database and registers the notification channels, then
 * seeds internetConnected and keeps it current through a default network callback; MainActivity's
 * resume refreshes it too. networkState reads the active network through the stored instance, so
 * it works only after onCreate has run.
 */
package com.dalriza.sanatan

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.notify.ChannelManager
import app.notify.NotifyChannel
import com.dalriza.sanatan.core.SanatanDatabase

/**
 * The application: holds the app-wide instance and the current connectivity.
 */
class SanatanApplication : Application() {

    /** Connectivity as last reported by the system; requests go out only while this is true. */
    @JvmField
    var internetConnected: Boolean = true

    override fun onCreate() {
        super.onCreate()
        // Must come first: getInstance and networkState read this lateinit field, and reading it
        // before assignment throws.
        instance = this
        SanatanDatabase.init(this)
        val channels = ChannelManager(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager, this)
        ChannelManager.instance = channels
        // One channel is created for each NotifyChannel entry.
        NotifyChannel.entries.forEach(channels::createChannel)
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        internetConnected = networkState().isOnline
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { internetConnected = true }
            // Another network may still be active when one is lost, so the state is read again
            // rather than set to false.
            override fun onLost(network: Network) { internetConnected = networkState().isOnline }
        })
    }

    /** Called by MainActivity on every resume: the connectivity is read again. */
    fun onAppResumed() {
        internetConnected = networkState().isOnline
    }

    data class NetworkState(val isOnline: Boolean)

    companion object {
        private lateinit var instance: SanatanApplication

        @JvmStatic
        fun getInstance(): SanatanApplication = instance

        /** Reads the active network from the system: online while one is connected. */
        @JvmStatic
        fun networkState(): NetworkState {
            val manager = instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is deprecated on newer API levels; the suppression only silences
            // that warning.
            @Suppress("DEPRECATION")
            return NetworkState(manager.activeNetworkInfo?.isConnected == true)
        }
    }
}
