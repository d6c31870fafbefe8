/*
 * Holds an immutable map in a state flow and exposes its entries and keys as flows, cast to set
 * types without checks.
 */
package com.rennonix.offline.manager.internal

import com.rennonix.api.OfflineAwareFlow
import com.rennonix.contacts.data.BranchingFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FlowMap<K, V> (source: Int) {

    val mapState = MutableStateFlow(emptyMap<K, V>())
    @Suppress("UNCHECKED_CAST")
    val entriesFlow = OfflineAwareFlow(mapState, 1) as Flow<Set<Map.Entry<K, V>>>
    @Suppress("UNCHECKED_CAST")
    val keysFlow = BranchingFlow(mapState, 2) as Flow<Set<K>>

    fun put(key: K, value: V) {
        // update swaps in the new map atomically, and a key already present has its value
        // replaced.
        mapState.update { it + (key to value) }
    }
}
