/*
 * Removes a video from watch later with an optimistic update: the pending-writes entry is first
 * set to isOnWatchLater = false, then the repository call runs and a snackbar reports the outcome.
 * On failure the flag is reset to null, and the entry is dropped if it then equals a default
 * OptimisticWritesInfo.
 */
package com.rennonix.concourse.ui

import com.rennonix.android.R
import com.rennonix.videoslist.OptimisticWritesInfo

internal suspend fun ConcourseViewModel.removeFromWatchLater(videoId: String) {
  // Optimistically mark the video as no longer on the watch later list
  synchronized(videosList) {
    // Copying the map and assigning it back under the lock on videosList keeps this
    // read-modify-write from interleaving with other code that locks the same object.
    val current = videosList.pendingWrites.value[videoId] ?: OptimisticWritesInfo()
    val updated = videosList.pendingWrites.value.toMutableMap()
    updated[videoId] = current.copy(isOnWatchLater = false)
    videosList.pendingWrites.value = updated
  }
  val succeeded = videosMetadataRepository.removeFromWatchLater(videoId)
  if (succeeded) {
    updateState {
      copy(snackbarMessage = resources.getString(R.string.succeeded_to_remove_from_watch_later))
    }
  } else {
    updateState {
      copy(snackbarMessage = resources.getString(R.string.failed_to_remove_from_watch_later))
    }
    // Roll back the optimistic write, dropping the entry once nothing is pending
    synchronized(videosList) {
      val current = videosList.pendingWrites.value[videoId] ?: OptimisticWritesInfo()
      val newInfo = current.copy(isOnWatchLater = null)
      val updated = videosList.pendingWrites.value.toMutableMap()
      if (newInfo == OptimisticWritesInfo()) {
        updated.remove(videoId)
      } else {
        updated[videoId] = newInfo
      }
      videosList.pendingWrites.value = updated
    }
  }
}
