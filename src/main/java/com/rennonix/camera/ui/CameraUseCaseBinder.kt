/*
 * Binds CameraX use cases once the camera provider future completes, running as that future's
 * listener. It builds a lens selector and two Preview use cases with the same aspect ratio and
 * rotation, and attaches the first to the PreviewView surface. It then clears earlier bindings,
 * binds both to the lifecycle owner and hands the second Preview to connectCameraPreview.
 */
package com.rennonix.camera.ui

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import timber.log.Timber

/**
 * Class used to bind camera use cases when the camera provider future completes
 */
internal class CameraUseCaseBinder(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lensFacing: Int,
    private val screenAspectRatio: Int,
    private val rotation: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val connectCameraPreview: (Preview) -> Unit
) : Runnable {
    override fun run() {
        // Runs as the future's completion listener, so get returns the ready provider without
        // waiting.
        val cameraProvider = cameraProviderFuture.get()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        val preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
            .apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        val imageAnalyzer = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Drops use cases bound earlier, such as those of a previously chosen lens, before binding
        // the new pair.
        cameraProvider.unbindAll()

        try {
            // select the camera and bind the use cases to the lifecycle
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalyzer
            )

            // rebind to sync the camera use cases to the surface
            preview.setSurfaceProvider(
                previewView.surfaceProvider
            )

            // Reached only when binding succeeds; on an exception the error is logged and the
            // callback is skipped.
            connectCameraPreview(imageAnalyzer)

        } catch (exc: Exception) {
            Timber.e("Use case binding failed: $exc")
        }
    }
}
