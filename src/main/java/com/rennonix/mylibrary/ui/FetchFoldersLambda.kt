package com.rennonix.mylibrary.ui

import androidx.compose.animation.core.o_2
import kotlinx.coroutines.CoroutineScope

class FetchFoldersLambda(private val viewModel: MyLibraryViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        // Each paging state received replaces the whole folders value in view-model state.
        o_2.D(viewModel.header.state, this) { itemPagingState ->
            viewModel.setState { copy(folders = itemPagingState) }
        }
        viewModel.header.invalidate()
    }
}
