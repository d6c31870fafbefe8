package com.rennonix.recording.ui

import com.rennonix.recording.ui.EventItem
import com.rennonix.commonui.BackCallbackController
import com.rennonix.commonui.WindowController
import kotlinx.coroutines.launch

class DiscardAndRestartAction(private val logTap: (EventItem) -> Unit,
                              private val viewModel: RecordingDeckViewModel,
                              private val screenUtils: WindowController,
                              private val backPressDisabler: BackCallbackController) : () -> Unit {
    override operator fun invoke() {
        logTap(EventItem.DiscardAndRestartRecording)
        // The restart is launched, not awaited, so the screen and back-press settings below do not
        // wait for it.
        viewModel.viewModelScope.launch { RestartRecordingSuspend(viewModel, keepAlive = true)() }
        screenUtils.keepScreenOn()
        backPressDisabler.enable()
    }
}
