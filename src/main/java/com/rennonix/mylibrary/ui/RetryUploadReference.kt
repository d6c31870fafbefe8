/*
 * Wraps a refresh of the view model's videos as a no-argument function, launched in the view
 * model's coroutine scope so callers need not suspend.
 */
package com.rennonix.mylibrary.ui

import kotlinx.coroutines.launch

class RetryUploadReference(private val viewModel: MyLibraryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.refreshMyVideos()
        }
    }
}
