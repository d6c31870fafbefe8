/*
 * Mavericks view model for one recording session's PostRecordScreenViewState. Its factory builds
 * it through the activity's RecordingUiDependencies, using the session UUID from the view model
 * args. On creation it starts three independent coroutines: player setup on the main dispatcher, a
 * wait for the preview file, and a data fetch. Public methods either change state through setState
 * and shared reducers, or launch helper actions that receive this view model and use its internal
 * services. Deletion runs in userCoroutineScope, and every other launch uses viewModelScope.
 */
package com.rennonix.recording.ui

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.i18n.StringResources
import com.rennonix.videos.metadata.data.VideoWebService
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.config.ShareUrlResolver
import app.recording.actions.ActionRegistry
import com.rennonix.recording.data.RecordingPreviewStore
import com.rennonix.recording.data.RecordingSessionRepository
import com.rennonix.uploading.HlsUploader

class PostRecordViewModel(
  initialState: PostRecordScreenViewState,
  internal val recordingSessionId: UUID,
  internal val recordingPreviewStore: RecordingPreviewStore,
  internal val recordingSessionRepository: RecordingSessionRepository,
  internal val shareURLResolver: ShareUrlResolver,
  internal val postRecordActionScheduler: ActionRegistry,
  internal val hlsUploader: HlsUploader,
  internal val resources: StringResources,
  internal val userCoroutineScope: CoroutineScope,
  internal val autoContextRepository: VideoWebService,
) : MavericksViewModel<PostRecordScreenViewState>(initialState) {

  /**
   * Handle for the auto-context load; when it is null, cancelAutoContextLoading only resets state.
   */
  internal var loadJob: Job? = null

  /**
   * Exposes setState, which is protected in MavericksViewModel, so the helper actions can apply
   * reducers.
   */
  internal fun updateState(reducer: PostRecordScreenViewState.() -> PostRecordScreenViewState) = setState(reducer)

  companion object :
    MavericksViewModelFactory<PostRecordViewModel, PostRecordScreenViewState> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: PostRecordScreenViewState,
    ): PostRecordViewModel {
      val dependencies = ComposeUtils.dependencies<RecordingUiDependencies>(viewModelContext.activity)
      // The args must be a UUID; any other type throws ClassCastException here.
      val recordingSessionUUID = viewModelContext.args as UUID
      return dependencies.recordingFactory.create(state, recordingSessionUUID)
    }

    // Returning null leaves building the initial state to Mavericks instead of this factory.
    override fun initialState(viewModelContext: ViewModelContext): PostRecordScreenViewState? = null
  }

  init {
    // Player setup is pinned to Dispatchers.Main; the three launches finish in no set order.
    viewModelScope.launch(Dispatchers.Main) {
      InitializePlayerJob(this@PostRecordViewModel).initialize()
    }
    // The file returned by awaitRecordingFile is discarded here.
    viewModelScope.launch { awaitRecordingFile() }
    viewModelScope.launch { FetchDataContinuation(this@PostRecordViewModel)(this) }
  }

  fun clearToastMessage() = setState { copy(toastMessage = null) }

  fun attemptToDeleteRecording() = deleteRecordingAttemptCoroutine()

  /**
   * Replaces the whole state with a fresh default PostRecordScreenViewState, dropping every field.
   */
  fun clearRecordingState() = setState { PostRecordScreenViewState() }

  fun startTitleEditing() = setState { copy(isEditingTitle = true) }

  fun setTitle(title: String) {
    viewModelScope.launch { SetTitleCoroutine(this@PostRecordViewModel, title)() }
  }

  /**
   * Cancelling a title edit applies RecordingStateReducer.resetRecordingState rather than only
   * clearing isEditingTitle.
   */
  fun cancelTitleEditing() = setState(RecordingStateReducer.resetRecordingState)

  fun startSummaryEditing() = setState { copy(isEditingSummary = true) }

  fun cancelSummaryEditing() = setState(ToggleStateReducer.clearStateReducer)

  fun setSummary(summary: String) {
    viewModelScope.launch { SetSummaryCoroutine(summary) }
  }

  fun cancelAutoContextLoading() {
    // Cancels first, then resets with StateReducer.clearState; with no job set, only the reset
    // happens.
    loadJob?.cancel()
    setState(StateReducer.clearState)
  }

  fun deleteRecording() {
    // Runs in userCoroutineScope, so cancelling viewModelScope does not stop the deletion.
    userCoroutineScope.launch { DeleteRecordingSuspend(this@PostRecordViewModel)() }
  }

  fun hideDeleteRecordingConfirmation() {
    viewModelScope.launch { ConfirmRecordingDeletionAction(this@PostRecordViewModel)() }
  }

  // Returns the preview file only if it becomes available within five seconds
  internal suspend fun awaitRecordingFile(): File? {
    val file = recordingPreviewStore.getPlaylistFile(recordingSessionId)
    // Waits at most 5000 ms; a timeout yields null, and only true keeps the file, so false also
    // returns null.
    val didDownload = withTimeoutOrNull(5000) { PreviewFileExistsCoroutine(file) }
    return if (didDownload == true) file else null
  }
}
