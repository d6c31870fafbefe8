package com.rennonix.contacts.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Collects [upstream] through the collector selected by [kind]. */
class BranchingFlow<T>(private val upstream: Flow<T>, private val kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The unchecked casts rely on kind matching upstream. Kind 0 needs WorkspaceMembersResult elements,
        // and any kind other than 0 or 1 needs upstream to be a StateFlow, or a ClassCastException
        // follows.
        when (kind) {
            0 -> upstream.collect(MappingCollector(collector) as FlowCollector<T>)
            // Kind 1 mapped pending file uploads; that mapping now runs inside
            // RealVideoFileUploader.getPendingUploads, and no caller passes kind 1.
            1 -> throw IllegalArgumentException("BranchingFlow kind 1 is not used")
            else -> (upstream as StateFlow<T>).collect(com.rennonix.offline.manager.internal.FlowMapKeySetCollector<Any?>(collector) as FlowCollector<T>)
        }
    }
}
