/*
 * Exposes RecordingViewState.canUpload as a property-reference object, and its instance names the
 * Boolean getter by its JVM signature.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

class CanUploadProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
  override fun get(receiver: Any?): Any? {
    // The cast throws for any receiver that is not a RecordingViewState.
    return (receiver as RecordingViewState).canUpload
  }

  companion object {
    @JvmField
    val instance = CanUploadProperty(RecordingViewState::class.java, "canUpload", "getCanUpload()Z", 0)
  }

}
