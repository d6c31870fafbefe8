/*
 * Callable that launches loadMoreVideos on the view model's scope without waiting for it.
 */
package com.rennonix.mylibrary.ui

import kotlinx.coroutines.launch

internal class ReceiverLaunchFunction(private val receiver: MyLibraryViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.loadMoreVideos()
        }
    }
}
