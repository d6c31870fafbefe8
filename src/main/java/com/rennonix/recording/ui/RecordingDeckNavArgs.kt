/*
 * Parcelable navigation arguments; both default to null, so RecordingDeckNavArgs() is valid.
 */
package com.rennonix.recording.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordingDeckNavArgs constructor(
    val recordingType: RecordingSource? = null,
    val replyInfo: RecordingReplyInfo? = null
) : Parcelable
