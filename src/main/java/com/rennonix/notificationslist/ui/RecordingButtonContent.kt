/*
 * Draws the empty-state button that starts a recording, with a click action built from the start
 * and tap-logging callbacks.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennonix.android.R
import com.rennonix.commonui.ActionButton

internal class RecordingButtonContent(
  private val onStartRecordingTapped: () -> Unit,
  private val logTap: (String) -> Unit
) {
  @Composable
  operator fun invoke() {
    // Keyed on both callbacks, so the action is rebuilt only when one of them changes.
    val onClick = remember(onStartRecordingTapped, logTap) {
      EmptyStateStartRecordingAction(onStartRecordingTapped, logTap)
    }
    ActionButton(onClick, R.string.start_a_recording_button_caption)
  }
}
