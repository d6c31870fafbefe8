package com.rennonix.recording.ui

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.appDependencies
import com.rennonix.i18n.ResourceProvider
import com.rennonix.videos.metadata.data.AutoContextRepository
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import postrecord.PostRecordActionScheduler
import recordings.RecordingPreviewStore
import recordings.RecordingSessionRepository
import sharing.ShareURLResolver
import uploads.HlsUploader

class PostRecordViewModel(
  initialState: PostRecordScreenState,
  private val recordingSessionId: UUID,
  private val recordingPreviewStore: RecordingPreviewStore,
  private val recordingSessionRepository: RecordingSessionRepository,
  private val shareURLResolver: ShareURLResolver,
  private val postRecordActionScheduler: PostRecordActionScheduler,
  private val hlsUploader: HlsUploader,
  private val resources: ResourceProvider,
  private val userCoroutineScope: CoroutineScope,
  private val autoContextRepository: AutoContextRepository,
) : MavericksViewModel<PostRecordScreenState>(initialState) {

  private var loadJob: Job? = null

  companion object :
    MavericksViewModelFactory<PostRecordViewModel, PostRecordScreenState> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: PostRecordScreenState,
    ): PostRecordViewModel {
      val dependencies = viewModelContext.activity.appDependencies() as RecordingDependencies
      // The Mavericks args for this screen must be the session UUID; any other type throws
      // ClassCastException.
      val recordingSessionUUID = viewModelContext.args as UUID
      return dependencies.recordingController.create(initialState = state, args = recordingSessionUUID)
    }

    override fun initialState(viewModelContext: ViewModelContext): PostRecordScreenState? = null
  }

  init {
    // Player setup runs on the main dispatcher in its own coroutine, so waiting for the file does
    // not delay it.
    viewModelScope.launch(Dispatchers.Main) {
      InitializePlayerJob(this@PostRecordViewModel).invoke()
    }
    viewModelScope.launch { awaitRecordingFile() }
  }

  // Returns the preview file only if it becomes available within five seconds
  private suspend fun awaitRecordingFile(): File? {
    val file = recordingPreviewStore.getFile(recordingSessionId)
    // withTimeoutOrNull gives null after 5000 ms, so both a timeout and a false check end in a
    // null result.
    val didDownload = withTimeoutOrNull(5000) { PreviewFileExistsCoroutine(file).invoke() }
    return if (didDownload == true) file else null
  }
}
