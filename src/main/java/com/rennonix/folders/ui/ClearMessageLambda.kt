/*
 * Returns the folder state unchanged except that its snackbar message is cleared.
 */
package com.rennonix.folders.ui

internal object ClearMessageLambda : (FolderState) -> FolderState {
  override fun invoke(folderState: FolderState): FolderState =
      folderState.copy(snackbarMessage = null)
}
