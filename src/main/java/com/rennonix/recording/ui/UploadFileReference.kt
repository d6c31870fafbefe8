/*
 * A callback object that hands a picked media Uri to the view model's uploadFile.
 */
package com.rennonix.recording.ui

import android.net.Uri

class UploadFileReference(
    private val viewModel: RecordingDeckViewModel
) : Function1<Uri, Unit> {
    override fun invoke(mediaUri: Uri) {
        viewModel.uploadFile(mediaUri)
    }
}
