/*
 * Extension helpers: one ends a recording as cancelled and tears down its overlay and camera
 * binding, the other forwards to displayMetricsProvider.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import androidx.lifecycle.lifecycleScope
import com.rennonix.recording.ui.RecordingDeckViewModel
import kotlinx.coroutines.launch

internal fun ScreenRecordingService.stopRecordingFunctionRef() {
    launchMainActivity(true)
    // launch returns at once, so the controls are hidden and the camera unbound before the stop
    // finishes.
    lifecycleScope.launch {
        stopRecordingHelperFinalCoroutine(cancelled = true)
    }
    floatingControls.hideControls()
    if (cameraBound) {
        unbindService(serviceConnection)
        cameraBound = false
    }
}

internal fun RecordingDeckViewModel.displayMetricsFunctionRef() = displayMetricsProvider.displayMetrics()
