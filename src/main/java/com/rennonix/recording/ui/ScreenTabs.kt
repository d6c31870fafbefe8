/*
 * Composable that passes the mode list, selection, modifier and tap callback to
 * ScreenTypeSelector, with onTapped becoming onScreenTypeSelected.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ScreenTabs(
  screens: List<RecordingMode>,
  modifier: Modifier,
  onTapped: (RecordingMode) -> Unit,
  selectedScreen: RecordingMode,
) {
  ScreenTypeSelector(
    list = screens,
    modifier = modifier,
    onScreenTypeSelected = onTapped,
    selectedScreen = selectedScreen,
  )
}
