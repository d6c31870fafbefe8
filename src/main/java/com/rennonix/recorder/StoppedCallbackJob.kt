/*
 * Calls the listener's onStopped between attempt and success logs. The success line appears only
 * if onStopped returns normally.
 */
package com.rennonix.recorder

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class StoppedCallbackJob(
  private val listener: ScreenRecorder.RecorderListener,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    Timber.i("LoomRecorder: action: calling onStopped, status: attempt")
    listener.onStopped()
    Timber.i("LoomRecorder: action: calling onStopped, status: success")
  }
}
