package com.rennonix.recording.data

import com.rennonix.recorder.RealLoomRecorder
import com.rennonix.recorder.RecorderState
import kotlinx.coroutines.CoroutineScope

// Creates a new recorder bound to the given scope, starting in the stopped state.
class RecordingStoreFactoryLambda(
    private val coroutineScope: CoroutineScope,
    private val factory: RecordingWebServiceFactory
) : Function0<RealLoomRecorder> {
    /**
     * Each call builds a separate recorder, and nothing is cached between calls.
     */
    override fun invoke(): RealLoomRecorder {
        return RealLoomRecorder().apply {
            state = RecorderState.STOPPED
            // Uses the scope given at construction, not one from the caller.
            scope = this@RecordingStoreFactoryLambda.coroutineScope
        }
    }
}
