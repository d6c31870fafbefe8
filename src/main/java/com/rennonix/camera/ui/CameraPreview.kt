package com.rennonix.camera.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.camera.core.AspectRatio
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Composable function to display a camera preview using CameraX.
 *
 * This function handles camera setup using `ProcessCameraProvider`, configures
 * camera aspect ratio and rotation, binds use cases to the provided lifecycle,and integrates
 * with a [PreviewView] to display the camera feed within a Jetpack Compose UI.
 * It also provides a way to observe the camera stream state (e.g., idle, streaming)
 * and connects the preview to an external consumer via `connectCameraPreview`.
 *
 * @param getDisplayMetrics A lambda that provides the [DisplayMetrics] of the screen,
 * used here to calculate the target aspect ratio for the camera preview.
 * @param getCameraRotation A lambda that provides the target rotation for the camera use cases.
 * @param connectCameraPreview A callback function that receives the second [Preview]
 * use case once camera binding is successful.
 * @param lensFacing The desired camera lens facing (e.g., `CameraSelector.LENS_FACING_BACK`
 * or `CameraSelector.LENS_FACING_FRONT`).
 * @param streamState A mutable state that will be updated with the current
 * [PreviewView.StreamState] (e.g., [PreviewView.StreamState.STREAMING], [PreviewView.StreamState.IDLE]) of the camera.
 * This allows the UI to react to the camera's status.
 * @see Preview
 * @see PreviewView
 * @see ProcessCameraProvider
 * @see CameraSelector
 * @see PreviewView.StreamState
 */
@Composable
fun CameraPreview(
    getDisplayMetrics: () -> DisplayMetrics,
    getCameraRotation: () -> Int,
    connectCameraPreview: (Preview) -> Unit,
    lensFacing: Int,
    streamState: MutableState<PreviewView.StreamState?>
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val localContext = LocalContext.current

    // Remembered so recomposition reuses one future; the key in CameraPreviewWithState drops it
    // when the lens changes.
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(localContext)
    }

    // select the appropriate ratio either 4:3 or 16:9
    val metrics = getDisplayMetrics()
    // Max over min ignores orientation: 1080x2400 gives 2.22, nearer 16:9 (1.78) than 4:3 (1.33),
    // so RATIO_16_9.
    val previewRatio = max(metrics.widthPixels, metrics.heightPixels).toDouble() /
        min(metrics.widthPixels, metrics.heightPixels)
    // Ties and ratios up to the midpoint, about 1.56, pick 4:3. One zero side gives Infinity and
    // 4:3; both zero give NaN, where both comparisons fail, and 16:9.
    val screenAspectRatio = if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
        AspectRatio.RATIO_4_3
    } else {
        AspectRatio.RATIO_16_9
    }

    // get camera rotation
    val rotation = getCameraRotation()

    // The factory runs once per view, so ratio, rotation and lens are fixed at creation; later
    // recompositions with other values do not rebind.
    AndroidView(
        factory = { context: Context ->
            val previewView = PreviewView(context)
            val executor = ContextCompat.getMainExecutor(context)

            // listen to preview stream state changes
            previewView.previewStreamState.observe(
                lifecycleOwner,
                StreamStateObserver(
                    onStateChanged = PreviewStateUpdater(streamState)
                )
            )

            // Add use cases to the camera provider upon completion
            cameraProviderFuture.addListener(
                CameraUseCaseBinder(
                    cameraProviderFuture,
                    lensFacing,
                    screenAspectRatio,
                    rotation,
                    lifecycleOwner,
                    previewView,
                    connectCameraPreview,
                ),
                executor
            )
            previewView
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { view -> view.previewStreamState.removeObservers(lifecycleOwner) }
    )
}

/**
 * Composable function to display a camera preview with state management.
 *
 * This wrapper around [CameraPreview] simplifies its usage by automatically
 * managing the [PreviewView.StreamState] internally.
 * It centers the camera preview within a box and recreates it when the lens facing changes.
 *
 * @param lensFacingState A [State] holding the desired camera lens facing (e.g., `CameraSelector.LENS_FACING_BACK`
 * or `CameraSelector.LENS_FACING_FRONT`).
 * @param getDisplayMetrics A lambda that provides the [DisplayMetrics] of the screen,
 * used here to calculate the target aspect ratio for the camera preview.
 * @param getCameraRotation A lambda that provides the target rotation for the camera use cases.
 * @param connectCameraPreview A callback function that receives the second [Preview]
 * use case once camera binding is successful.
 * @param modifier Modifier to be applied to the underlying Box, commonly used for padding or background.
 * @see Preview
 * @see PreviewView
 * @see ProcessCameraProvider
 * @see CameraSelector
 * @see PreviewView.StreamState
 */
@Composable
fun CameraPreviewWithState(
    lensFacingState: State<Int>,
    getDisplayMetrics: () -> DisplayMetrics,
    getCameraRotation: () -> Int,
    connectCameraPreview: (Preview) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered outside key, so it survives a lens switch and keeps the last state until the new
    // view reports one.
    val streamState = remember { mutableStateOf<PreviewView.StreamState?>(null) }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A new lens value disposes and recreates CameraPreview, giving a new PreviewView and a
        // fresh binding for that lens.
        key(lensFacingState.value) {
            CameraPreview(
                getDisplayMetrics,
                getCameraRotation,
                connectCameraPreview,
                lensFacingState.value,
                streamState
            )
        }
    }
}
