/*
 * Refreshes the video feed, flagged as started by the user.
 */
package com.rennonix.mylibrary.ui

suspend fun MyLibraryViewModel.refreshMyVideos() {
  feed.refreshInternal(userInitiated = true)
}
