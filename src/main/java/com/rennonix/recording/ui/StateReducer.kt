/*
 * Groups reducers for post-record and recording state with a slide-out transition; each getter
 * returns its stored lambda.
 */
package com.rennonix.recording.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideOutVertically

object StateReducer {
    val StateReducer: (PostRecordScreenViewState) -> PostRecordScreenViewState = {
        it.copy(isAutoContextLoading = false)
    }

    /**
     * Applying clearState stops the auto-context loading indicator by setting isAutoContextLoading
     * to false.
     */
    val clearState: (PostRecordScreenViewState) -> PostRecordScreenViewState
        get() = StateReducer

    val pickerStateReducer: (RecordingViewState) -> RecordingViewState = {
        it.copy(showFileUploadConfirmationDialog = false)
    }

    val pickerState: (RecordingViewState) -> RecordingViewState
        get() = pickerStateReducer

    /**
     * The exit slides vertically by whatever RecordingStateLambda.intIdentityInstance returns for
     * the full height, cast to Int; the block is typed as returning Any.
     */
    val navigationContent: AnimatedContentTransitionScope<*>.() -> Any = {
        slideOutVertically(targetOffsetY = { RecordingStateLambda.intIdentityInstance(it) as Int })
    }
}
