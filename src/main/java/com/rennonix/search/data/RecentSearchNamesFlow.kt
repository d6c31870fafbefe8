/*
 * Casts each emitted value to a list of recent-search messages and passes their names, in order,
 * to the wrapped collector.
 */
package com.rennonix.search.data

import com.rennonix.search.RecentSearchProto
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchNamesFlow<T>(private val upstream: FlowCollector<List<String>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as List<RecentSearchProto>)
            .mapNotNull { it.name }
            .also { upstream.emit(it) }
    }
}
