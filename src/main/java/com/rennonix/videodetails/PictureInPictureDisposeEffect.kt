/*
 * Registers the controller's pipStateListener when the effect starts and removes that same
 * instance on dispose, so inPictureInPicture follows mode changes only while the effect is active.
 */
package com.rennonix.videodetails

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class PictureInPictureDisposeEffect(private val controller: PictureInPictureControllerImpl) :
  (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
    controller.activity.addOnPictureInPictureModeChangedListener(controller.pipStateListener)
    return effectScope.onDispose {
      controller.activity.removeOnPictureInPictureModeChangedListener(controller.pipStateListener)
    }
  }
}
