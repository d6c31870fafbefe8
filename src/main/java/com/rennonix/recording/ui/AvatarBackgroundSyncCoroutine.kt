package com.rennonix.recording.ui

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.rennonix.recording.ui.internal.RealAudioRecordingBackgroundProvider
import com.rennonix.recording.ui.internal.SetAvatarUrlSuspendLambda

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
    val setAvatarUrl = SetAvatarUrlSuspendLambda(audioBackgroundProvider, url)
    // The block runs once the lifecycle has reached the started state.
    lifecycleScope.launchWhenStarted { setAvatarUrl(this) }
}
