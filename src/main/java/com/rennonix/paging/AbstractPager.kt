/*
 * Loads pages one at a time into the state flow, appending each page after the first to the items
 * already shown. invalidate must run before load or refresh, because it sets the lateinit request
 * params. Loads and refreshes run under one mutex, and a load requested while the mutex is held is
 * dropped. First pages are collected in a background job that replaces any earlier one. Later
 * pages take only the first emission of their source.
 */
package com.rennonix.paging

import com.rennonix.paging.PagingState.RefreshType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public abstract class AbstractPager<T, RequestParams : PagingRequest>(
    internal val coroutineScope: CoroutineScope,
) : PagingController<T> {

    /**
     * Starts as Empty, becomes Initial on invalidate, and each fetch replaces it with Success or
     * Fail.
     */
    final override val state = MutableStateFlow<PagingState<T>>(PagingState.Empty)

    private val mutex = Mutex()
    /**
     * Reading this before invalidate or refresh has set it throws. Each successful page replaces
     * it with that page's nextRequestParams.
     */
    private lateinit var nextRequestParams: RequestParams

    /**
     * Cancelled before a new first-page job starts, so at most one first-page source is collected
     * at a time.
     */
    private var loadJob: Job? = null

    /**
     * Once a page reports false, loads stop until invalidate sets this back to true.
     */
    private var hasNextPage = true

    final override fun invalidate() {
        val initialParams = createInitialParams()
        // fetchPage uses isFirstPage to replace the items instead of appending, so the initial
        // params must mark the first page.
        check(initialParams.isFirstPage)
        nextRequestParams = initialParams
        hasNextPage = true

        state.value = PagingState.Initial

        // Returns without waiting for the first page.
        coroutineScope.launch { loadNextLocked() }
    }

    final override suspend fun load() {
        loadNextLocked()
    }

    open fun transformElements(elements: List<T>): List<T> = elements

    protected abstract fun createInitialParams(): RequestParams

    protected abstract suspend fun loadPage(params: RequestParams): Flow<PageResult<T, RequestParams>>

    private suspend fun loadNextLocked() {
        // A load that is already running is not queued again.
        if (mutex.isLocked) return
        mutex.withLock {
            // This return leaves loadNextLocked, and withLock still releases the mutex.
            if (!hasNextPage) return

            fetchPage()
        }
    }

    private suspend fun fetchPage() {
        val result =
            if (nextRequestParams.isFirstPage) {
                val sourceFlow = loadPage(nextRequestParams)
                val resultFlow = MutableSharedFlow<PageResult<T, RequestParams>>(replay = 1)
                loadJob?.cancel()
                // The source keeps being collected in the background; only its first result is awaited here.
                loadJob =
                    coroutineScope.launch {
                        @Suppress("UNCHECKED_CAST") FirstAndInstallChangeDetectorContinuation(sourceFlow, resultFlow, this@AbstractPager as AbstractPager<Any, RequestParams>)
                    }
                // Suspends until the background job emits, which is replayed even if it arrives
                // early.
                resultFlow.first()
            } else {
                loadPage(nextRequestParams).first()
            }

        // On Error, nextRequestParams is unchanged, so the next load retries the same page.
        when (result) {
            is PageResult.Success -> {
                val currentItems =
                    if (!nextRequestParams.isFirstPage) {
                        // The new page follows the existing items: [a, b] with [c] gives [a, b,
                        // c]. transformElements then receives the whole list.
                        state.value.items + result.elements
                    } else {
                        result.elements
                    }
                state.value = PagingState.Success(transformElements(currentItems), RefreshType.NOT_REFRESHING)
                nextRequestParams = result.nextRequestParams
                hasNextPage = result.hasNextPage
            }

            is PageResult.Error -> state.value = PagingState.Fail(result.cause, RefreshType.NOT_REFRESHING)
        }
    }

    suspend fun refresh() {
        refreshInternal(userInitiated = true)
    }

    internal suspend fun refreshInternal(userInitiated: Boolean) {
        mutex.withLock {
            // Existing Success or Fail items stay visible and only gain the refresh flag, while
            // Initial and Empty stay as they are.
            val refreshingState = if (userInitiated) RefreshType.USER_INITIATED_REFRESH else RefreshType.SOURCE_CHANGED_REFRESH
            state.value =
                when (val currentState = state.value) {
                    is PagingState.Success -> currentState.copy(refreshingState = refreshingState)
                    is PagingState.Fail -> currentState.copy(refreshingState = refreshingState)
                    PagingState.Initial, PagingState.Empty -> currentState
                }
            val initialParams = createInitialParams()
            check(initialParams.isFirstPage)
            nextRequestParams = initialParams
            // The first-page params replace the list rather than appending to it.
            fetchPage()
        }
    }
}
