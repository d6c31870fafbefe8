/*
 * Passes the entry set of each incoming map to the wrapped collector; a value that is not a map
 * fails the cast and throws.
 */
package com.rennonix.offline.manager.internal

import kotlinx.coroutines.flow.FlowCollector

class FlowMapEntrySetCollector<T>(
    val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val map = value as Map<*, *>
        upstream.emit(map.entries)
    }
}
