/*
 * Immutable state for one horizontal home section: a title, an optional description and see-all
 * caption, a nullable list of video cards, and the analytics sources for navigation.
 */
package com.rennonix.home.ui

import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource
import com.rennonix.videoslist.VideoCardViewState

data class HorizontalSectionViewState(
    val title: String,
    val description: String? = null,
    val videos: List<VideoCardViewState>?,
    val videoNavigationSource: VideoSource,
    val screenSource: ScreenSource,
    val seeAllCaption: String? = null,
)
