package com.rennonix.recording.ui

import androidx.compose.animation.core.o_2
import com.rennonix.capabilities.Capabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.h_2

class FetchDataSuspendLambda(
  private val viewModel: RecordingDeckViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Use-case tips are never shown in upload mode, and only while the seen-tips preference is
    // unset.
    val isUpload = viewModel.recordingType.toRecordingMode() == RecordingMode.UPLOAD
    val showUseCaseTips =
      !viewModel.hasSeenRecordingUseCaseTipsPreference.get() && !isUpload
    o_2.D(
      h_2.d(viewModel.capabilitiesManager.observeCapability(Capabilities.contentUploadActionWrite)),
      scope,
      ObserveUseCaseTipsCollector(viewModel)
    )
    // This state update runs only after the call above returns.
    viewModel.setState(ApplyShowUseCaseTipsStateLambda(showUseCaseTips))
  }
}
