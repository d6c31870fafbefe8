package capture

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/**
 * The permission steps before a screen recording: the microphone (asked, not required), drawing
 * over other apps (for the floating controls), then the screen capture itself. The owner sets every
 * field before the first request; the launchers' results lead on to the next step and to [listener].
 */
class ScreenCaptureController {
    lateinit var applicationContext: Context
    var listener: CaptureManagerListener? = null
    lateinit var permissionRequester: PermissionRequester
    lateinit var overlayPermissionLauncher: ActivityResultLauncher<Unit>
    lateinit var mediaProjectionPermissionLauncher: ActivityResultLauncher<Unit>

    /** Starts the steps; the recording goes on without audio when the microphone is refused. */
    fun requestPermission() {
        permissionRequester.request(Manifest.permission.RECORD_AUDIO) {
            overlayPermissionLauncher.launch(Unit)
        }
    }

    /** Asks the system for the screen capture token. */
    fun checkScreenCapturePermission() {
        mediaProjectionPermissionLauncher.launch(Unit)
    }
}
