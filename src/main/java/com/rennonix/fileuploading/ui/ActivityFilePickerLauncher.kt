/*
 * Opens the system visual-media picker restricted to videos and passes a picked Uri to the given
 * UploadFileReference through CallbackAdapter. Each call registers a fresh launcher under a random
 * UUID key, so overlapping launches don't clash.
 */
package com.rennonix.fileuploading.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.rennonix.recording.ui.UploadFileReference
import java.util.UUID
import kotlin.jvm.internal.Ref

class ActivityFilePickerLauncher(val activityResultRegistry: ActivityResultRegistry) : FilePickerLauncher {
  override fun launch(uploadFileReference: UploadFileReference) {
    // The callback unregisters this one-shot launcher once a result arrives
    val launcher = Ref.ObjectRef<Any?>()
    val registered: ActivityResultLauncher<PickVisualMediaRequest> = activityResultRegistry.register(
      UUID.randomUUID().toString(),
      ActivityResultContracts.PickVisualMedia(),
      CallbackAdapter(launcher, uploadFileReference)
    )
    // This is set before launch so the callback can find the launcher; a null element would skip
    // unregistering.
    launcher.element = registered
    registered.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
  }
}
