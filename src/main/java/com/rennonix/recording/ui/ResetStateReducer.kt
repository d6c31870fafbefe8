/*
 * Holds two reducers: one hides the delete confirmation dialog in post-record state, and the other
 * clears the recording error flag in recording state; each getter returns its stored lambda.
 */
package com.rennonix.recording.ui

object ResetStateReducer {
    val ResetStateReducer: (PostRecordScreenViewState) -> PostRecordScreenViewState = {
        it.copy(showDeleteRecordingConfirmationDialog = false)
    }

    val resetPostRecordState: (PostRecordScreenViewState) -> PostRecordScreenViewState
        get() = ResetStateReducer

    val resetRecordStateReducer: (RecordingViewState) -> RecordingViewState = {
        it.copy(showRecordingError = false)
    }

    val resetRecordState: (RecordingViewState) -> RecordingViewState
        get() = resetRecordStateReducer
}
