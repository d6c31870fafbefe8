package com.rennonix.contacts.data

import com.rennonix.fileuploading.PendingUploadsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Collects [upstream] through the collector selected by [kind]. */
class BranchingFlow<T>(private val upstream: Flow<T>, private val kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The unchecked casts rely on kind matching upstream. Kind 0 needs FolderListing elements,
        // and any kind other than 0 or 1 needs upstream to be a StateFlow, or a ClassCastException
        // follows.
        when (kind) {
            0 -> upstream.collect(MappingCollector(collector) as FlowCollector<T>)
            1 -> upstream.collect(PendingUploadsMapper(collector) as FlowCollector<T>)
            else -> (upstream as StateFlow<T>).collect(com.rennonix.offline.manager.internal.FlowMapKeySetCollector(collector) as FlowCollector<T>)
        }
    }
}
