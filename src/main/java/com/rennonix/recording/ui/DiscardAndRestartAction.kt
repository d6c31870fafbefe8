/*
 * Handles a discard-and-restart tap, usable wherever a () -> Unit is expected. It logs the
 * analytics event first, asks the view model to restart recording, keeps the screen on, then
 * enables the back callback controller.
 */
package com.rennonix.recording.ui

import com.rennonix.commonui.BackCallbackController
import com.rennonix.commonui.WindowController

internal class DiscardAndRestartAction(private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
                              private val viewModel: RecordingDeckViewModel,
                              private val screenUtils: WindowController,
                              private val backPressDisabler: BackCallbackController) : () -> Unit {
    override operator fun invoke() {
        logTap(RecordingAnalyticsEvent.EventItem.DiscardAndRestartRecording)
        viewModel.restartRecording()
        screenUtils.keepScreenOn()
        backPressDisabler.enable()
    }
}
