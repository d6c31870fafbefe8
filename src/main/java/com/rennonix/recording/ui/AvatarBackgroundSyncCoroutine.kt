package com.rennonix.recording.ui

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.o_2
import com.rennonix.recording.ui.internal.RealAudioRecordingBackgroundProvider
import com.rennonix.recording.ui.internal.SetAvatarUrlSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands the current avatar URL to the audio background provider on the provider's lifecycle scope.
 */
internal suspend fun AvatarBackgroundSyncCoroutine(
    audioBackgroundProvider: RealAudioRecordingBackgroundProvider,
    avatarUrl: State<String?>,
) {
    // Read once per call, so later avatar changes are only picked up by a new call.
    val url = avatarUrl.value
    val lifecycleScope = audioBackgroundProvider.lifecycleOwner.lifecycleScope
    val setAvatarUrl = SetAvatarUrlSuspendLambda(audioBackgroundProvider, url, null)
    // o_2 runs the block once the lifecycle has reached the state it waits for.
    lifecycleScope.launch(block = o_2(lifecycleScope, setAvatarUrl, null) as suspend CoroutineScope.() -> Unit)
}
