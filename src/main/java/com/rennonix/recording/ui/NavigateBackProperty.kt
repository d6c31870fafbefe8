/*
 * Wraps a reflection-style property reference to navigateBack. The companion holds one shared
 * instance for callers to reuse.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to RecordingViewState.navigateBack.
class NavigateBackProperty : PropertyReference1Impl(RecordingViewState::class.java, "navigateBack", "getNavigateBack()Z", 0)  {
  /**
   * A receiver that is not a RecordingViewState makes the cast throw ClassCastException.
   */
  override fun get(receiver: Any?): Any = (receiver as RecordingViewState).navigateBack
  companion object  {
    val navigateBackProperty : NavigateBackProperty = NavigateBackProperty()
  }
}
