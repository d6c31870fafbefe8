/*
 * Implements NetworkMonitor on Android's ConnectivityManager. The flow registers a
 * default-network-active listener when collection starts and removes it when collection ends;
 * isConnected checks the active network's capabilities.
 */
package com.rennonix.commonnet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RealNetworkManager(private val context: Context) : NetworkMonitor {

    override fun getNetworkAvailableFlow(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        val active = NetworkActiveListener(this)

        connectivityManager.addDefaultNetworkActiveListener(active)

        // Runs when the collector cancels, so the listener does not outlive the flow.
        awaitClose {
            connectivityManager.removeDefaultNetworkActiveListener(active)
        }
    }

    override fun isConnected(): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

        cm.activeNetwork?.let {
            val caps = cm.getNetworkCapabilities(it)
            if (caps != null) {
                // Validated means the system confirmed the network has working internet access; a
                // connected but unvalidated network, or no active network, gives false.
                return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }

        return false
    }
}
