/*
 * Parcelable reply details: the video is required, while the parent comment and timestamp may be
 * null.
 */
package com.rennonix.recording.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordingReplyInfo constructor(
    val video: String,
    val parentCommentId: String? = null,
    val timestampInSecs: Int? = null
) : Parcelable
