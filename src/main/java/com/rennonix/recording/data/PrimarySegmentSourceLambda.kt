package com.rennonix.recording.data

import android.graphics.drawable.Drawable

internal class PrimarySegmentSourceLambda(private val helper: RealRecordingHelper) : () -> Drawable {
    override fun invoke(): Drawable {
        // Throws IllegalStateException if invoked before the background provider is set.
        return checkNotNull(helper.recordingProvider).getAvatar()
    }
}
