/*
 * Screen state holding the folder load as an Async, starting Uninitialized, plus optional snackbar
 * text.
 */
package com.rennonix.folders.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class FolderState(
    val folderViewState: Async<FolderViewState> = Uninitialized,
    val snackbarMessage: String? = null,
) : MavericksState
