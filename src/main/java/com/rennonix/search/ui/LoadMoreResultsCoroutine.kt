/*
 * Suspend wrapper that runs the view model's video paging search when invoked.
 */
package com.rennonix.search.ui

internal class LoadMoreResultsCoroutine(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() = viewModel.videosPaging.performSearch()
}
