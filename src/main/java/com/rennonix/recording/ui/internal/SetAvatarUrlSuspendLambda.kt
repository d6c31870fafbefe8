/*
 * Wraps one avatar update for a url as a coroutine block, so that running it calls the provider's
 * updateUserAvatarFromUrl.
 */
package com.rennonix.recording.ui.internal

import kotlinx.coroutines.CoroutineScope

internal class SetAvatarUrlSuspendLambda(
    private val provider: RealAudioRecordingBackgroundProvider,
    private val url: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        provider.updateUserAvatarFromUrl(url)
    }
}
