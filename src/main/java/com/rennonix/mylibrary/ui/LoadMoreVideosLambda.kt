/*
 * Asks the feed to load more videos through its load call.
 */
package com.rennonix.mylibrary.ui

suspend fun MyLibraryViewModel.loadMoreVideos() {
  feed.load()
}
