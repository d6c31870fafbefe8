/*
 * Copies each header paging state into the view model's folders field, then calls invalidate on
 * the header.
 */
package com.rennonix.mylibrary.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FetchFoldersLambda(private val viewModel: MyLibraryViewModel) {
    /**
     * The collector is launched in the receiver scope, and invoke returns without waiting for it,
     * so collection runs until that scope is cancelled.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.header.state.onEach { itemPagingState ->
            viewModel.updateState { copy(folders = itemPagingState) }
        }.launchIn(this)
        viewModel.header.invalidate()
    }
}
