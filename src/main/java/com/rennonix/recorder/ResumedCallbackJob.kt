/*
 * Suspendable function that calls the listener's onResumed and logs success afterwards; it ignores
 * the scope.
 */
package com.rennonix.recorder

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ResumedCallbackJob(
  private val listener: ScreenRecorder.RecorderListener,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    listener.onResumed()
    Timber.i("LoomRecorder: action: calling onResumed, status: success")
  }
}
