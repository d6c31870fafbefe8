package com.rennonix.folders.ui

import androidx.navigation.NavController
import com.rennonix.common.FolderId

/**
 * Pushes the folder destination for a known [folderId].
 */
fun NavController.navigateToFolder(folderId: FolderId) {
    // The id is appended as-is after "folder/". The destination reads it back as the folderId
    // argument.
    navigate("folder/" + folderId.string)
}
