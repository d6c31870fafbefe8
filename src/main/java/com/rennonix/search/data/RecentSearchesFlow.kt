/*
 * Casts each emitted value to a recent-searches message and passes its entry list to the wrapped
 * collector. Any other type throws ClassCastException.
 */
package com.rennonix.search.data

import com.rennonix.search.RecentSearchProto
import com.rennonix.search.RecentSearchesProto
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchesFlow<T>(private val upstream: FlowCollector<List<RecentSearchProto>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as RecentSearchesProto).recentSearchesList
            .also { upstream.emit(it) }
    }
}
