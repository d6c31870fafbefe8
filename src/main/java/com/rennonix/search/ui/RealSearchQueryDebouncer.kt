/*
 * Debounces typed search queries and drives one results pager at a time, pushing its paging states
 * to the callback. Queries go into a shared flow that two collectors read. After 300 ms of quiet,
 * a new pager is created, invalidated and observed, replacing the previous search job. After 2500
 * ms of quiet, the query is reported through the query-changed callback. clearSearch and
 * performSearch act on whichever pager is current.
 */
package com.rennonix.search.ui

import com.rennonix.paging.PagingController
import com.rennonix.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class RealSearchQueryDebouncer<T>(
    private val coroutineScope: CoroutineScope,
    private val resultsPagerFactory: (query: String) -> PagingController<T>,
    private val onViewStateAvailable: (pagingState: PagingState<T>) -> Unit,
    private val clearOnEmptyQuery: Boolean,
    private val onQueryChanged: (query: String) -> Unit
) : SearchActions<T> {
    /**
     * With DROP_OLDEST, tryEmit never fails. With no replay, a query emitted while no collector is
     * subscribed is lost.
     */
    private val queryFlow =
        MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 2, BufferOverflow.DROP_OLDEST)
    private var currentPager: PagingController<T>? = null
    private var debounceJob: Job? = null
    private var lastQuery: String? = null

    init {
        coroutineScope.launch {
            queryFlow.debounce(300).collect { query ->
                debounceJob?.cancel()
                // Cancelling the previous job first stops collection of the old pager's state, so
                // its results stop reaching the callback once a newer query arrives.
                debounceJob = coroutineScope.launch {
                    // An empty query clears the results only when clearOnEmptyQuery is set;
                    // otherwise it is searched like any other query.
                    if (clearOnEmptyQuery && query.isEmpty()) {
                        currentPager = null
                        onViewStateAvailable(PagingState.Empty)
                        return@launch
                    }

                    currentPager = resultsPagerFactory(query).also {
                        it.invalidate()
                    }
                    lastQuery = query
                    // This collection keeps the job running until the state flow ends or the job
                    // is cancelled by the next query or by clearSearch.
                    checkNotNull(currentPager).state.collect {
                        onViewStateAvailable(it)
                    }
                }
            }
        }
        coroutineScope.launch {
            queryFlow.debounce(2500).collect(
                DebounceFilterCollector(FlowCollector<String> {
                    onQueryChanged.invoke(it)
                })
            )
        }
    }

    /**
     * Drops the current pager and any running search, and shows the empty state.
     */
    override fun clearSearch() {
        debounceJob?.cancel()
        currentPager = null
        lastQuery = null
        onViewStateAvailable(PagingState.Empty)
    }

    override fun onQueryChanged(query: String) {
        // The check fails only if the emit is rejected, which the drop-oldest buffer never does.
        check(queryFlow.tryEmit(query))
    }

    override suspend fun performSearch() {
        // Does nothing until a debounced query has created a pager, or after a clear.
        currentPager?.load()
    }
}
