package com.rennonix.home.ui

import kotlinx.coroutines.launch

class SyncOfflineReference(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        // Launched in viewModelScope, so it stops when the view model is cleared, and earlier
        // launches keep running.
        viewModel.viewModelScope.launch(block = LoadMoreOfflineJob(viewModel, null))
    }
}
