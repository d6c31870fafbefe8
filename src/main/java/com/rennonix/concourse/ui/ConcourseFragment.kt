/*
 * Hosts a Compose screen that starts a screen recording once the needed permissions are granted.
 * onCreate configures a fragment-owned ScreenCaptureController with two activity-result launchers,
 * one for the overlay permission and one for the media projection grant. Their results are
 * forwarded to whatever listener the controller holds at that moment. Tapping start in the UI
 * stores the audio choice, installs a ScreenCapturePermissionListener and asks the controller for
 * permission. A granted projection is logged, triggers onRecordingStarted and starts the
 * ScreenRecordingClient, while a refusal is logged and shown as a toast.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import capture.CaptureManagerListener
import capture.PermissionRequester
import com.rennonix.permissions.OverlayPermissionContract as RequestDisplayOverlayPermission
import com.rennonix.permissions.ScreenCaptureContract as RequestMediaProjectionPermission
import capture.ScreenCaptureController
import com.rennonix.android.R
import com.rennonix.concourse.ConcourseDependencies
import com.rennonix.concourse.ScreenRecordingPermissionOutcome
import com.rennonix.recording.data.ScreenRecordingController as RealScreenRecordingClient
import di.featureDependencies
import kotlinx.coroutines.launch
import recordingflow.onRecordingStarted
import screenrecording.ScreenRecordingClient
import systembars.applyActivitySystemBars
import systembars.applyFragmentSystemBars
import com.rennonix.commonui.LoomTheme

class ConcourseFragment : Fragment() {
    private lateinit var applicationContext: Context
    private lateinit var screenRecordingClient: ScreenRecordingClient

    /**
     * Set by the UI just before permission is requested, and read when the projection grant
     * arrives.
     */
    private var withAudio: Boolean = false
    private var showErrorDialog: Boolean = false
    private var navigateToLooms: Boolean = false

    private var captureController: ScreenCaptureController = ScreenCaptureController()

    /**
     * Set to true by the lambda given to ScreenCapturePermissionListener.
     */
    private var permissionRequested = false

    private lateinit var analyticsLogger: AnalyticsLogger

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The feature dependency object must implement ConcourseDependencies, or this cast throws
        // ClassCastException.
        val loomContextWrapper = featureDependencies(requireContext())
        analyticsLogger = (loomContextWrapper as ConcourseDependencies).analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationContext = requireContext().applicationContext
        screenRecordingClient = RealScreenRecordingClient(requireActivity(), this)
        captureController.applicationContext = requireContext().applicationContext
        // Until onStartRecording installs a listener, launcher results are dropped by the safe
        // calls below.
        captureController.listener = null
        captureController.permissionRequester = PermissionRequester(this, null)
        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the fragment reaches STARTED.
        captureController.overlayPermissionLauncher = registerForActivityResult(
            RequestDisplayOverlayPermission(captureController.applicationContext)
        ) { granted ->
            if (granted) {
                // Once the overlay permission is granted, the flow moves on to the screen capture
                // permission check.
                captureController.checkScreenCapturePermission()
            } else {
                captureController.listener?.onOverlayPermissionNotGranted()
            }
        }
        val mediaProjectionManager = captureController.applicationContext
            .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        captureController.mediaProjectionPermissionLauncher = registerForActivityResult(
            RequestMediaProjectionPermission(mediaProjectionManager)
        ) { permissionToken ->
            if (permissionToken == null) {
                captureController.listener?.onScreenRecordingPermissionNotGranted()
            } else {
                captureController.listener?.onScreenRecordingPermissionFinished(permissionToken)
            }
        }
        // If the extra is missing or there is no activity, the value is false.
        showErrorDialog = activity?.intent?.extras?.getBoolean("SHOW_ERROR_DIALOG") ?: false
        navigateToLooms = activity?.intent?.extras?.getBoolean("NAVIGATE_TO_LOOMS") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        applyActivitySystemBars(requireActivity() as AppCompatActivity)
        return ComposeView(requireActivity()).apply {
            setContent {
                LoomTheme(LocalContext.current) {
                    Scaffold(
                        topBar = {
                            ConcourseTopAppBar(
                                onBackClicked = { this@ConcourseFragment.findNavController().popBackStack() }
                            )
                        }
                    ) {
                        ConcourseFragmentUi(
                            onStartRecording = { new_with_audio ->
                                withAudio = new_with_audio
                                captureController.listener =
                                    ScreenCapturePermissionListener { permissionRequested = true }
                                captureController.requestPermission()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        applyFragmentSystemBars(this)
    }

    /**
     * Bridges controller callbacks to the fragment. The onPermissionsDenied lambda runs when the
     * overlay step finishes, when the overlay permission is refused and when external audio is
     * refused.
     */
    inner class ScreenCapturePermissionListener(
        private val onPermissionsDenied: () -> Unit,
    ) : CaptureManagerListener {
        override fun onOverlayPermissionFinished() {
            onPermissionsDenied()
        }

        override fun onScreenRecordingPermissionFinished(projectionResultIntent: Intent) {
            analyticsLogger.log(
                ScreenRecordingPermissionOutcome("granted")
            )
            // onRecordingStarted runs in a coroutine on the fragment's lifecycle scope, so it is
            // cancelled if the fragment is destroyed. The recording start below does not wait for
            // it.
            lifecycleScope.launch { this@ConcourseFragment.onRecordingStarted() }

            // withAudio holds the choice from the most recent start tap.
            screenRecordingClient.start(withAudio, projectionResultIntent)
        }

        override fun onOverlayPermissionNotGranted() {
            onPermissionsDenied()
        }

        override fun onScreenRecordingPermissionNotGranted() {
            analyticsLogger.log(
                ScreenRecordingPermissionOutcome("denied")
            )
            // The toast uses the application context rather than the fragment's context.
            Toast.makeText(
                    applicationContext,
                    getString(R.string.please_grant_screen_capture_permission),
                    Toast.LENGTH_LONG
            ).show()
        }

        override fun onExternalAudioPermissionFinished() {
            // Granting audio permission leads to the camera destination.
            navigateToCamera()
        }

        override fun onExternalAudioPermissionNotGranted() {
            onPermissionsDenied()
        }
    }

    private fun navigateToCamera() {
        findNavController()
                .navigate(R.id.action_to_camera, null)
    }
}
