package capture

import android.content.Intent

/**
 * Hears how the permission steps before a screen recording end (see [ScreenCaptureController]).
 */
interface CaptureManagerListener {
    fun onOverlayPermissionFinished()

    /** The user allowed the screen capture; the intent is the token the projection is made from. */
    fun onScreenRecordingPermissionFinished(projectionResultIntent: Intent)

    fun onOverlayPermissionNotGranted()

    fun onScreenRecordingPermissionNotGranted()

    fun onExternalAudioPermissionFinished()

    fun onExternalAudioPermissionNotGranted()
}
