/*
 * A disposable effect result whose dispose call removes the analytics observer from the owner's
 * lifecycle, so no further events are logged.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
  val lifecycleOwner: LifecycleOwner,
  val observer: ShownAnalyticsObserver,
) : DisposableEffectResult {
  public override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
