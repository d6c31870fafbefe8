/*
 * Passes all its stored values and callbacks on unchanged to TitleAndSummarySection.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TitleSummaryEditorContent(
    private val modifier: Modifier,
    private val title: String,
    private val startTitleEditing: () -> Unit,
    private val isEditingTitle: Boolean,
    private val onTitleUpdated: (String) -> Unit,
    private val onCancelTitleUpdate: () -> Unit,
    private val summary: String,
    private val startSummaryEditing: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // Title editing gets update and cancel callbacks here, while summary editing gets only a start
    // callback, and isEditingTitle marks the title mode alone.
    TitleAndSummarySection(
        modifier = modifier,
        title = title,
        startTitleEditing = startTitleEditing,
        isEditingTitle = isEditingTitle,
        onTitleUpdated = onTitleUpdated,
        onCancelTitleUpdate = onCancelTitleUpdate,
        summary = summary,
        startSummaryEditing = startSummaryEditing,
    )
  }
}
