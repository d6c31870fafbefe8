package com.rennonix.fileuploading.ui

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.rennonix.recording.ui.UploadFileReference
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Result callback of a one-shot file picker launch: [delegate] is the UploadFileReference that gets
 * the picked file, [state] the reference to the launcher to unregister.
 */
class CallbackAdapter(
    val state: Serializable,
    val delegate: Any,
) : ActivityResultCallback<Uri?> {

    /**
     * A null input means no file was chosen, so onFilePicked is skipped. The stored launcher is
     * still handled either way.
     */
    override fun onActivityResult(result: Uri?) {
        val reference = delegate as UploadFileReference
        val ref = state as Ref.ObjectRef<*>
        result?.let(reference::invoke)
        // element stays null until registration returns, so a null-safe call is needed here.
        val launcher = ref.element as ActivityResultLauncher<*>?
        launcher?.unregister()
    }
}
