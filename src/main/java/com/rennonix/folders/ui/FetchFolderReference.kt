package com.rennonix.folders.ui

import kotlinx.coroutines.launch

private class FetchFolderReference(
  private val receiver: FolderViewModel
) : () -> Unit {
  /**
   * Each call launches a new fetchFolder coroutine in the view model scope.
   */
  override fun invoke() {
    receiver.scope.launch { receiver.fetchFolder() }
  }
}
