/*
 * Display-ready folder data: header texts, an optional avatar URL, and the subfolder and video
 * list items.
 */
package com.rennonix.folders.ui

import com.rennonix.videoslist.VideoListItem2

data class FolderViewState(
  val name: String,
  val ownerDisplayName: String,
  val ownerAvatarUrl: String?,
  val info: String,
  val contents: List<VideoListItem2>,
)
