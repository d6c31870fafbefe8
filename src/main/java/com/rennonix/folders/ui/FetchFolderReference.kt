/*
 * A no-argument callback. Each call launches a new fetchFolder coroutine in the view model's
 * scope.
 */
package com.rennonix.folders.ui

import kotlinx.coroutines.launch

internal class FetchFolderReference(
  private val receiver: FolderViewModel
) : () -> Unit {
  override fun invoke() {
    receiver.viewModelScope.launch { receiver.fetchFolder() }
  }
}
