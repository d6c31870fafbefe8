/*
 * Schedules a download of the exported video by its id and title, then reports the outcome to the
 * user as a snackbar message in the folder state.
 */
package com.rennonix.folders.ui

import com.rennonix.android.R
import com.rennonix.videoslist.ExportInfo

internal suspend fun FolderViewModel.exportVideo(exportInfo: ExportInfo) {
    val downloaded = videosDownloadService.scheduleDownloadOf(exportInfo.id, exportInfo.title)
    if (downloaded) {
        updateState { copy(snackbarMessage = resources.getString(R.string.downloading_video_message)) }
    } else {
        updateState {
            copy(snackbarMessage = resources.getString(R.string.failed_to_download_video_error_message))
        }
    }
}
