package com.rennonix.camera.ui

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.camera.cameraDependencies
import com.rennonix.recording.data.RecordingHelperFactory
import com.rennonix.recording.data.RecordingStateController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/** The camera screen's state: whether a camera recording is under way. */
data class CameraViewState(val isRecording: Boolean = false) : MavericksState

/**
 * Camera-only recording for the camera screen, through the app's recording helper (as the
 * recording deck records with the camera alone). The fragment hands the helper the preview use
 * case whose frames are encoded.
 */
class CameraViewModel(
    initialState: CameraViewState,
    recordingHelperFactory: RecordingHelperFactory,
) : MavericksViewModel<CameraViewState>(initialState) {
    /**
     * The helper gets its own scope on the IO dispatcher, as in the recording deck, so cancelling
     * viewModelScope does not cancel the helper's work.
     */
    val recordingHelper: RecordingStateController =
        recordingHelperFactory.createRecordingHelper(CoroutineScope(Dispatchers.IO)) { Timber.i("recording stopped") }

    init {
        // Recording counts from the start of initialising until the recorder has stopped.
        recordingHelper.getState().onEach { recordingState ->
            val recording = recordingState == RecordingStateController.State.INITIALIZING ||
                recordingState == RecordingStateController.State.IN_PROGRESS ||
                recordingState == RecordingStateController.State.PAUSED ||
                recordingState == RecordingStateController.State.STOPPING
            setState { copy(isRecording = recording) }
        }.launchIn(viewModelScope)
    }

    /** Starts a camera-only recording; onError runs if the recorder fails. */
    fun startRecording(onError: () -> Unit) {
        viewModelScope.launch {
            recordingHelper.startCameraOnlyRecording(onError)
            Timber.i("camera recording started")
        }
    }

    /** Stops the recording, waits until the recorder is idle, then runs onStopped. */
    fun stopRecording(onStopped: () -> Unit) {
        viewModelScope.launch {
            recordingHelper.stopRecording(cancelled = false, awaitIdle = true)
            onStopped()
        }
    }

    override fun onCleared() {
        recordingHelper.release()
        super.onCleared()
    }

    companion object : MavericksViewModelFactory<CameraViewModel, CameraViewState> {
        override fun create(viewModelContext: ViewModelContext, state: CameraViewState): CameraViewModel {
            val services = cameraDependencies(viewModelContext.activity).services()
            return CameraViewModel(state, services.recordingHelperFactory)
        }
    }
}
