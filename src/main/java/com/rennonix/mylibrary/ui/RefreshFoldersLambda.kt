/*
 * Refreshes the folders header, flagged as started by the user.
 */
package com.rennonix.mylibrary.ui

suspend fun MyLibraryViewModel.refreshFolders() {
  header.refreshInternal(userInitiated = true)
}
