/*
 * Starts watching the upload capability and sets whether the use case tips are shown.
 */
package com.rennonix.recording.ui

import com.rennonix.capabilities.Capabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchDataSuspendLambda(
  private val viewModel: RecordingDeckViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val isUpload = RecordingSourceMapper.toRecordingMode(viewModel.recordingType) == RecordingMode.UPLOAD
    // Tips are shown only if the preference says they were not yet seen and the mode is not
    // UPLOAD.
    val showUseCaseTips =
      !viewModel.hasSeenRecordingUseCaseTipsPreference.getHasSeenRecordingUseCaseTips() && !isUpload
    val collector = ObserveUseCaseTipsCollector(viewModel)
    // The collection runs as a child of scope, and launch does not wait, so the tips flag is set
    // before any capability value arrives.
    scope.launch {
      viewModel.capabilitiesManager.observeCapability(Capabilities.contentUploadActionWrite)
        .collect { collector(it) }
    }
    viewModel.setRecordingState(ApplyShowUseCaseTipsStateLambda(showUseCaseTips))
  }
}
