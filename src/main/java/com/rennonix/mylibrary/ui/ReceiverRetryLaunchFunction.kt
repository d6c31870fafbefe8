/*
 * Callable that launches refreshFolders on the view model's scope without waiting for it.
 */
package com.rennonix.mylibrary.ui

import kotlinx.coroutines.launch

internal class ReceiverRetryLaunchFunction(private val receiver: MyLibraryViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.refreshFolders()
        }
    }
}
