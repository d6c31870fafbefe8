/*
 * Adapts a NavController into a function taking a FolderId, with each call forwarding the id to
 * navigateToFolder.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import com.rennonix.common.FolderId
import com.rennonix.folders.ui.navigateToFolder

class FolderDetailsNavFunction(private val receiver: NavController) : (FolderId) -> Unit {

    override fun invoke(id: FolderId) {
        receiver.navigateToFolder(id)
    }
}
