/*
 * Creates a FolderViewModel from an initial FolderState and the ID of the folder to show.
 */
package com.rennonix.folders.ui

import com.rennonix.common.FolderId

interface FolderViewModelFactory {
  fun create(state: FolderState, folderId: FolderId): FolderViewModel
}
