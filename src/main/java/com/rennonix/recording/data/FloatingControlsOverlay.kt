/*
 * Puts two Compose views in system overlay windows during a recording and removes them again. The
 * owner assigns both views first. showControls then sets each view's content, builds its window
 * params and attaches view-tree owners before adding it, and gives the draggable controls view a
 * touch listener. hideControls detaches whichever views are in a window. The constructor's
 * callbacks and state flows are held for the composables and listener that receive this overlay.
 * The analytics helper tags each event with a source.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import android.graphics.Point
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.EventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FloatingControlsOverlay(
    val windowManager: WindowManager,
    val lifecycleOwner: LifecycleOwner,
    val service: ScreenRecordingService,
    val analyticsLogger: AnalyticsLogger,
    val startCameraBubble: () -> Unit,
    val removeCameraBubble: () -> Unit,
    val cancelRecording: () -> Unit,
    val stopScreenRecording: () -> Unit,
    val pauseRecording: () -> Unit,
    val resumeRecording: () -> Unit,
    val cameraBubbleState: StateFlow<Boolean>,
    val recordingState: StateFlow<Boolean>
) {
    /**
     * Both views must be assigned before showControls or hideControls runs, because reading an
     * unassigned lateinit property throws.
     */
    lateinit var recordingControlsComposeView: ComposeView
    lateinit var removeControlsComposeView: ComposeView
    /**
     * Rebuilt on every showControls call for the controls view, whose touch listener receives this
     * overlay.
     */
    lateinit var layoutParams: WindowManager.LayoutParams
    val controlsVisible = MutableStateFlow(value = false)

    /** Logs a tap or state change of the floating recording controls. */
    fun logRecordingControlsEvent(eventName: String, source: String) {
        analyticsLogger.log(
            object : AnalyticsEvent("recording_controls", eventName, EventType.UI, null) {
                override val properties: Map<String, Any?> = mapOf("source" to source)
            },
        )
    }

    /**
     * A view is removed only while it has a window token. A second call, or a call before
     * showControls, skips removeView for views that are not in a window.
     */
    fun hideControls() {
        if (recordingControlsComposeView.windowToken != null) {
            recordingControlsComposeView.visibility = 8
            windowManager.removeView(recordingControlsComposeView)
        }
        if (removeControlsComposeView.windowToken != null) {
            removeControlsComposeView.visibility = 8
            windowManager.removeView(removeControlsComposeView)
        }
    }

    /**
     * Each call makes a new ViewModelStore and OverlayLifecycleOwner, so state kept in them does
     * not carry over to a later showControls.
     */
    fun attachLifecycle(view: ComposeView) {
        val overlayViewModelStore = ViewModelStore()
        val overlayLifecycleOwner = OverlayLifecycleOwner().apply {
            // The registry must exist before the controller is created and restored, since both
            // use this owner's lifecycle. Restoring with null before ON_CREATE starts with empty
            // saved state.
            lifecycleRegistry = LifecycleRegistry(this@apply)
            savedStateController = SavedStateRegistryController.create(owner = this@apply)
            savedStateController.performRestore(savedState = null)
            lifecycleRegistry.handleLifecycleEvent(event = Lifecycle.Event.ON_CREATE)
        }
        // The view tree follows the service's lifecycle; the overlay owner only supplies saved state
        view.setViewTreeLifecycleOwner(service)
        view.setViewTreeViewModelStoreOwner(object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore
                get() = overlayViewModelStore
        })
        view.setViewTreeSavedStateRegistryOwner(overlayLifecycleOwner)
    }

    fun showControls() {
        // Content is set before attachLifecycle and addView. Compose composes only once the view
        // is attached, and it needs the view-tree owners in place by then.
        recordingControlsComposeView.setContent {
            ControlsContent(this@FloatingControlsOverlay)
        }
        layoutParams = WindowManager.LayoutParams(
            /* width = */ -2,
            /* height = */ -2,
            /* type = */ 2038,
            /* flags = */ 8,
            /* format = */ -3
        ).apply {
            gravity = 8388693
            x = 0
            y = 1200
        }
        attachLifecycle(view = recordingControlsComposeView)
        // A view already in a window gets its layout updated instead of being added again, since
        // adding it twice makes addView throw.
        if (!recordingControlsComposeView.isAttachedToWindow && recordingControlsComposeView.windowToken == null) {
            windowManager.addView(recordingControlsComposeView, layoutParams)
        } else {
            windowManager.updateViewLayout(recordingControlsComposeView, layoutParams)
        }

        removeControlsComposeView.setContent {
            ControlsPanel(this@FloatingControlsOverlay)
        }
        val paramsRemove = WindowManager.LayoutParams(
            /* width = */ -2,
            /* height = */ -2,
            /* type = */ 2038,
            /* flags = */ 8,
            /* format = */ -3
        ).apply {
            gravity = 81
            x = 0
            y = 600
        }
        attachLifecycle(view = removeControlsComposeView)
        if (!removeControlsComposeView.isAttachedToWindow && removeControlsComposeView.windowToken == null) {
            windowManager.addView(removeControlsComposeView, paramsRemove)
        } else {
            windowManager.updateViewLayout(removeControlsComposeView, paramsRemove)
        }

        // Screen height is read once here for the touch listener, so later display size changes
        // are not seen by it.
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val screenHeight = point.y

        recordingControlsComposeView.setOnTouchListener(FloatingControlsTouchListener(this, screenHeight))
    }
}
