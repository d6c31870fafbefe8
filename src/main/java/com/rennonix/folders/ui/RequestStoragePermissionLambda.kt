/*
 * Export callback: it requests write access to external storage. Once every requested permission
 * is granted, it launches exportVideo in the view model's scope.
 */
package com.rennonix.folders.ui

import com.rennonix.permissions.PermissionRequester
import com.rennonix.videoslist.ExportInfo
import kotlinx.coroutines.launch

internal class RequestStoragePermissionLambda(
  private val permissionsRequester: PermissionRequester,
  private val viewModel: FolderViewModel
) : (ExportInfo) -> Unit {
  override fun invoke(exportInfo: ExportInfo) {
    with(permissionsRequester) {
      // The grant callback captures the ExportInfo, so the export uses the values from this call.
      requestPermissions(
          permissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
          onAllGranted = { viewModel.viewModelScope.launch { viewModel.exportVideo(exportInfo) } },
      )
    }
  }
}
