/*
 * Shows the file upload prompt and passes launchVideoPicker and onCloseTapped to it by position.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import com.rennonix.fileuploading.ui.FileUploadPrompt

@Composable
fun VideoPickerContent(
    launchVideoPicker: Function0<Unit>,
    onCloseTapped: Function0<Unit>
) {
    FileUploadPrompt(launchVideoPicker, onCloseTapped)
}
