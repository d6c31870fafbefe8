package com.rennonix.fileuploading.ui

import com.rennonix.recording.ui.UploadFileReference
import f.h_2
import java.util.UUID
import kotlin.jvm.internal.Ref

class ActivityFilePickerLauncher(val activityResultRegistry: f.e_2) : FilePickerLauncher {
  override fun launch(uploadFileReference: UploadFileReference) {
    // The callback unregisters this one-shot launcher once a result arrives
    val launcher = Ref.ObjectRef<Any?>()
    // A random UUID key gives every launch its own registration, so repeated launches never share
    // one.
    val registered = activityResultRegistry.c(
      UUID.randomUUID().toString(),
      g.b_2(),
      CallbackAdapter(launcher, uploadFileReference)
    )
    // Set only after registering, because the callback reads this reference when the result
    // arrives.
    launcher.element = registered
    val request = h_2()
    request.a = g.b_2.d_2.a
    registered.b(request)
  }
}
