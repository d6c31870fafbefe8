package com.rennonix.recording.ui

import java.util.UUID

/**
 * Builds the post-record view model for one recording session from its initial state.
 */
interface RecordingFactory {
    fun create(initialState: PostRecordScreenViewState, args: UUID): PostRecordViewModel
}
