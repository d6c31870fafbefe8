/*
 * Starts loading for the library screen. Two upload flows and the video feed are each copied into
 * screen state. The feed collector is tied to the given scope. The feed is then invalidated to
 * start its load.
 */
package com.rennonix.mylibrary.ui

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun MyLibraryViewModel.fetchMyVideos(viewModelScope: CoroutineScope) {
  // Each async status is rebuilt around mapped items. Success requires the mapped list to be
  // non-null. Loading and Fail carry over any earlier value, or null.
  executeFlow(uploader.getPendingUploads()) { result ->
    copy(
      pendingRecordingUploads = when (result) {
        is Uninitialized -> Uninitialized
        is Loading -> Loading(result()?.toPendingRecordingItems(resources))
        is Success -> Success(checkNotNull(result().toPendingRecordingItems(resources)))
        is Fail -> Fail(result.error, result()?.toPendingRecordingItems(resources))
      },
    )
  }

  // This follows the same status mapping for file uploads, using the upload item converter.
  executeFlow(fileUploader.getPendingUploads()) { result ->
    copy(
      pendingFileUploads = when (result) {
        is Uninitialized -> Uninitialized
        is Loading -> Loading(result()?.toUploadItems(resources))
        is Success -> Success(checkNotNull(result().toUploadItems(resources)))
        is Fail -> Fail(result.error, result()?.toUploadItems(resources))
      },
    )
  }

  // Mirror every paging state emitted by the feed into the screen state.
  feed.state.onEach { feed ->
    updateState {
      copy(videos = feed)
    }
  }.launchIn(viewModelScope)

  feed.invalidate()
}
