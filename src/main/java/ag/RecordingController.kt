package ag

import android.content.Intent
import kotlinx.coroutines.flow.StateFlow
import recording.RecordingState

/**
 * Starts and stops a screen recording and reports whether one is running. The recording deck drives
 * it; ScreenRecordingController carries the commands to the recording service.
 */
interface RecordingController {
    val stateFlow: StateFlow<RecordingState>

    /** [permissionToken] is the result intent of the screen-capture permission request. */
    fun startRecording(withCamera: Boolean, withMicrophone: Boolean, permissionToken: Intent)

    fun stopRecording()
}
