/*
 * Hands the offline flag for a video to the view model's offline manager.
 */
package com.rennonix.concourse.ui

internal suspend fun ConcourseViewModel.setOffline(videoId: String, offline: Boolean) {
  offlineManager.setOffline(videoId, offline)
}
