/*
 * Exposes RecordingViewState.avatarUrl as a reusable property-reference object, whose single
 * shared instance carries the owner class, the property name and the getter signature.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

class AvatarUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
  override fun get(receiver: Any?): Any? {
    // A receiver of any other type fails this cast.
    return (receiver as RecordingViewState).avatarUrl
  }

  companion object {
    @JvmField
    val instance =
        AvatarUrlProperty(RecordingViewState::class.java, "avatarUrl", "getAvatarUrl()Ljava/lang/String;", 0)
  }

}
