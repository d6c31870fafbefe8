/*
 * Renders one recording option by handing everything to TitledRecordingSection; contentDescription
 * becomes the section title and uploadIcon becomes its content, so any composable fits there.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:property-naming")
@Composable
fun RecordingOptionContent(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onTapped: () -> Unit,
    contentDescription: Int,
    uploadIcon: @Composable () -> Unit,
) {
    TitledRecordingSection(
        modifier = modifier,
        selected = selected,
        onTapped = onTapped,
        title = contentDescription,
        content = uploadIcon,
    )
}
