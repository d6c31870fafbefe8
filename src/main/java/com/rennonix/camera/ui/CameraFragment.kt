/*
 * Shows a live camera preview with Compose-drawn controls on top and tracks recording state from a
 * Mavericks view model. onAttach fetches the camera services, and onCreateView binds the two
 * required views, sets the Compose content and asks CameraX for the process camera provider. When
 * the provider arrives on the main thread, bindCameraUseCases picks an aspect ratio from the
 * screen and builds two use cases. It binds them to this fragment's lifecycle and hands the second
 * to the view model's recording helper. invalidate mirrors the recording flag into a field, and
 * relaunchMainActivity restarts the main screen in a fresh task.
 */
package com.rennonix.camera.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rennonix.android.databinding.CameraFragmentBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.rennonix.commonui.AppTheme as MdcTheme
import com.rennonix.android.R
import com.rennonix.android.activities.MainActivity
import com.rennonix.camera.CameraDependencies
import dependencies.DependencyLocator
import com.rennonix.camera.cameraDependencies
import hooks.FragmentHooks
import services.CameraServices
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

class CameraFragment : Fragment(), MavericksView {

    /**
     * Non-null only once onCreateView has found both views; getBinding throws
     * IllegalStateException while it is still null.
     */
    private var binding: CameraFragmentBinding? = null
    /**
     * Front camera by default; bindCameraUseCases builds its CameraSelector from this value, so a
     * change only applies on the next bind.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_FRONT

    //CameraX
    private var preview: Preview? = null

    private var camera: Camera? = null

    private var cameraProvider: ProcessCameraProvider? = null

    private lateinit var dependencies: CameraServices

    private val viewModel: CameraViewModel by fragmentViewModel()
    /**
     * Copy of the view model's recording flag, written only by invalidate.
     */
    private var isRecording = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val dep = cameraDependencies(context)
        dependencies = dep.services()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.camera_fragment, container, false)
        // Bind the layout's views, reporting the first one that is missing
        var missingId = R.id.cameraControls
        val cameraControls = ViewBindings.findChildViewById<ComposeView>(view, R.id.cameraControls)
        if (cameraControls != null) {
            missingId = R.id.viewFinder
            val viewFinder = ViewBindings.findChildViewById<PreviewView>(view, R.id.viewFinder)
            if (viewFinder != null) {
                binding = CameraFragmentBinding(view as ConstraintLayout, cameraControls, viewFinder)
                binding!!.cameraControls.setContent {
                    MdcTheme {
                        CameraControls(viewModel, this)
                    }
                }

                // getInstance returns a future; the listener runs on the main executor once the
                // provider is ready, so binding happens after onCreateView has returned the view.
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                cameraProviderFuture.addListener(
                    {
                        cameraProvider = cameraProviderFuture.get()
                        bindCameraUseCases()
                    },
                    ContextCompat.getMainExecutor(requireContext())
                )

                return binding!!.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun getBinding() = checkNotNull(binding)

    override fun onStart() {
        super.onStart()

        FragmentHooks.setUp(this)
    }

    fun bindCameraUseCases() {

        val metrics: DisplayMetrics = DisplayMetrics().also { getBinding().viewFinder.display.getRealMetrics(it) }
        Timber.i( "Screen metrics: " + metrics.widthPixels + " x " + metrics.heightPixels)

        // Pick the supported aspect ratio closest to the screen's
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // Long side over short side, so portrait and landscape give the same ratio; e.g. 1080 x
        // 2400 gives 2.22, which is 0.44 from 16:9 against 0.89 from 4:3, so 16:9 is chosen, while
        // a tie goes to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        val screenAspectRatio = if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
        Timber.i("Preview aspect ratio: $screenAspectRatio")

        // Both use cases target the display's rotation at bind time, so their output matches the
        // screen's orientation then.
        val rotation: Int = getBinding().viewFinder.display.getRotation()

        // CameraProvider
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.".also { error(it) })

        // CameraSelector
        val cameraSelector: CameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Video capture use case
        val videoCap = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()


        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        // A binding failure is only logged: camera keeps its earlier value, and the recording
        // helper is not given the new use case.
        try {
            // A variable number of use-cases can be passed here - camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCap)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(getBinding().viewFinder.surfaceProvider)

            // Hand the capture use case to the recording helper
            with(viewModel) {
                recordingHelper.setEncoderPreview(videoCap)
            }

        } catch (e: Exception) {
            Timber.e("Use case binding failed: $e")
        }

    }

    /**
     * Mavericks calls this on state changes; it only copies the recording flag into the field and
     * logs it, changing nothing on screen.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            if (!state.isRecording) {
                isRecording = false
                Timber.i("camera is not recording")
            }
            else {
                isRecording = true
                Timber.i("camera is recording")
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, including this fragment's
     * activity, and starts MainActivity as the root of a new one, with the two booleans attached
     * as extras under fixed keys.
     */
    fun relaunchMainActivity(showErrorDialog: Boolean, navigateToLooms: Boolean) {
        //Queue up the main activity to relaunch in a new, cleared task.
        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            action = Intent.ACTION_MAIN
            putExtra("SHOW_ERROR_DIALOG", showErrorDialog)
            putExtra("NAVIGATE_TO_LOOMS", navigateToLooms)
        }
        startActivity(intent)
    }
}
