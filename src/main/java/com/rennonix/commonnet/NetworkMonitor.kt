/*
 * Reports network availability both as a flow and as an immediate check.
 */
package com.rennonix.commonnet

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    fun getNetworkAvailableFlow(): Flow<Boolean>

    fun isConnected(): Boolean
}
