package com.rennonix.commonnav

import android.os.Parcelable
import com.rennonix.analytics.VideoSource
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the video details screen: the video id, where playback starts
 * (in seconds, null for the beginning) and where the user came from.
 */
@Parcelize
data class VideoNavArgs(
    val id: String,
    val initialVideoPositionInSecs: Int?,
    val navigationSource: VideoSource
) : Parcelable
