package com.rennonix.recording.ui

suspend fun fetchAutoContext(viewModel: PostRecordScreenViewModel, videoId: String) {
  viewModel.setState { copy(isAutoContextLoading = true) }
  // The loading flag stays true until getVideo returns. Title and summary are then set in one
  // update.
  val (title, description) = viewModel.autoContextRepository.getVideo(videoId)
  viewModel.setState {
    copy(
      title = title,
      summary = description,
      isAutoContextLoading = false
    )
  }
}
