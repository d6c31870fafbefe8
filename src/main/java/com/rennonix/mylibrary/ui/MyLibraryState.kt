/*
 * Immutable Mavericks state for the library: pending uploads, paged videos and folders, and the
 * upload permission.
 */
package com.rennonix.mylibrary.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.FolderCardViewState
import com.rennonix.videoslist.VideoCardViewState

/**
 * Pending-upload lists start Uninitialized, pages start as PagingState.Empty, and canUpload starts
 * false, which hides the upload button until CanUploadUpdater copies in true.
 */
data class MyLibraryState(
    val pendingRecordingUploads: Async<List<PendingUploadViewState>> = Uninitialized,
    val pendingFileUploads: Async<List<PendingUploadViewState>> = Uninitialized,
    val videos: PagingState<VideoCardViewState> = PagingState.Empty,
    val folders: PagingState<FolderCardViewState> = PagingState.Empty,
    val canUpload: Boolean = false,
) : MavericksState
