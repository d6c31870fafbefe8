/*
 * Holds a post-record reducer that ends summary editing by clearing isEditingSummary, and a
 * recording reducer that sets isPaused to true; each getter returns its stored lambda.
 */
package com.rennonix.recording.ui

object ToggleStateReducer {
    val ToggleStateReducer: (PostRecordScreenViewState) -> PostRecordScreenViewState = {
        it.copy(isEditingSummary = false)
    }

    val clearStateReducer: (PostRecordScreenViewState) -> PostRecordScreenViewState
        get() = ToggleStateReducer

    val finishStateReducer: (RecordingViewState) -> RecordingViewState = {
        it.copy(isPaused = true)
    }

    val finishReducer: (RecordingViewState) -> RecordingViewState
        get() = finishStateReducer
}
