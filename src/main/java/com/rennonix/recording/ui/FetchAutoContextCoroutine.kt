/*
 * Marks auto-context as loading in the view model state, fetches a title and description for the
 * video, then stores both and clears the loading flag.
 */
package com.rennonix.recording.ui

import com.rennonix.videos.metadata.data.AutoContext

suspend fun fetchAutoContext(viewModel: PostRecordViewModel, videoId: String) {
  viewModel.updateState { copy(isAutoContextLoading = true) }
  val (title, description) = viewModel.autoContextRepository.getAutoContext(videoId)
  viewModel.updateState {
    copy(
      title = title,
      summary = description,
      isAutoContextLoading = false
    )
  }
}
