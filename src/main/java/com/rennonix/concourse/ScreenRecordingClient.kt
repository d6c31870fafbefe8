package screenrecording

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import recording.RecordingState

/**
 * Screen recording as the main tabs see it: start with the screen capture permission token, follow
 * the recording state, and reattach after the recording screen hands back.
 */
interface ScreenRecordingClient {
    fun start(withAudio: Boolean, permissionToken: Intent)

    fun reset()

    fun recordingStateFlow(): Flow<RecordingState>
}
