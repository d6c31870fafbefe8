/*
 * Serves as the export callback by asking for external storage write permission, then handing the
 * export info to the view model's exportVideo only once every requested permission is granted.
 */
package com.rennonix.concourse.ui

import android.Manifest
import com.rennonix.permissions.PermissionRequester
import com.rennonix.videoslist.ExportInfo

class ExportPermissionHandler(
  private val permissionsRequester: PermissionRequester,
  private val concourseViewModel: ConcourseViewModel
) : (ExportInfo) -> Unit {
    override fun invoke(exportInfo: ExportInfo) {
        permissionsRequester.requestPermissions(
          permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
          onAllGranted = {
              concourseViewModel.exportVideo(exportInfo)
          }
        )
    }
}
