/*
 * Holds the three composable slots used by the discard confirmation dialog, each pointing at a
 * shared lambda value.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ConfirmDialogButtons {
    val restartButton: @Composable () -> Unit = RestartIconLambda
    val discardButton: @Composable () -> Unit = DiscardIconLambda
    val resumeButton: @Composable RowScope.() -> Unit = ResumeButtonLambda
}
