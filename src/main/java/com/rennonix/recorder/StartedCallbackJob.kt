/*
 * Suspendable function that passes the orientation to the listener's onStarted, logging an attempt
 * before and success after. If onStarted throws, only the attempt is logged.
 */
package com.rennonix.recorder

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class StartedCallbackJob(
  private val listener: ScreenRecorder.RecorderListener,
  private val orientation: ScreenRecorder.Orientation,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    Timber.i("LoomRecorder: action: calling onStarted, status: attempt")
    listener.onStarted(orientation)
    Timber.i("LoomRecorder: action: calling onStarted, status: success")
  }
}
