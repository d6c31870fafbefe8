/*
 * Emits the value stored under key in each incoming map; a missing key and a key mapped to null
 * both emit null.
 */
package com.rennonix.offline.manager.internal

import kotlinx.coroutines.flow.FlowCollector

class FlowMapValueCollector<T>(
    val upstream: FlowCollector<Any?>,
    val key: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val map = value as Map<*, *>
        upstream.emit(map[key])
    }
}
