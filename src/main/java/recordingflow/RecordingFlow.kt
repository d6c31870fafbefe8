package recordingflow

import androidx.fragment.app.Fragment

/**
 * Once a screen recording starts, the app steps aside (its task goes to the back) so the user can
 * record other apps under the floating controls.
 */
fun Fragment.onRecordingStarted() {
    activity?.moveTaskToBack(true)
}
