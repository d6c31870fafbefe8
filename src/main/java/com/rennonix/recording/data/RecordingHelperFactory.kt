package com.rennonix.recording.data

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a recording helper bound to the caller's scope.
 */
interface RecordingHelperFactory {
    fun createRecordingHelper(scope: CoroutineScope, afterRecordingStopped: () -> Unit): RecordingStateController
}
