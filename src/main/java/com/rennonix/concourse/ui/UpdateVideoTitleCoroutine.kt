/*
 * Suspending task that saves a new title for a video through the view model's metadata repository;
 * any failure propagates to the caller.
 */
package com.rennonix.concourse.ui

class UpdateVideoTitleCoroutine(
  private val concourseViewModel: ConcourseViewModel,
  private val videoId: String,
  private val title: String,
) {

  suspend fun run() {
    concourseViewModel.videosMetadataRepository.updateTitle(videoId, title)
  }
}
