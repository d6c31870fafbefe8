/*
 * Flow collector that passes a value downstream only when it is a non-blank string, dropping empty
 * and whitespace-only queries.
 */
package com.rennonix.search.ui

import kotlinx.coroutines.flow.FlowCollector

internal class DebounceFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value is not a String.
        val query = value as String

        if (query.isNotBlank()) {
            downstream.emit(value)
        }
    }
}
