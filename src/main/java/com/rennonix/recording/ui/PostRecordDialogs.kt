/*
 * Compose building blocks for the recording options dialog: a light-themed dialog wrapper, a
 * clickable icon-with-label button, and a rounded, bordered close button. The icon button uses one
 * string resource as both its accessibility click label and its visible text.
 */
package com.rennonix.recording.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

@Composable
fun showRecordingDialog(
  onDismissed: () -> Unit,
  onRestartRecordingTapped: () -> Unit,
  onDiscardRecordingTapped: () -> Unit,
  onResumeRecordingTapped: () -> Unit
) {

  // Forces the light palette whatever the system theme is.
  LoomTheme(darkTheme = false) {
    Dialog(
      onDismissRequest = onDismissed
    ) {
      // Arguments are positional, so this order (resume, restart, discard) must match
      // RecordingOptionsDialogContent's parameters, not this function's own parameter order.
      RecordingOptionsDialogContent(
        onResumeRecordingTapped,
        onRestartRecordingTapped,
        onDiscardRecordingTapped
      )
    }
  }
}

@Composable
fun recordingIconButton(
  modifier: Modifier,
  onClick: () -> Unit,
  icon: @Composable () -> Unit,
  @StringRes contentDescriptionResId: Int
) {
  // Remembered so the same interaction source, and with it the ripple state, survives
  // recomposition.
  val interactionSource = remember { MutableInteractionSource() }
  // Extends the caller's modifier, so any size or padding the caller passes also bounds the
  // clickable and ripple area.
  val background =
    modifier.clickable(
      interactionSource = interactionSource,
      indication = ripple(color = LocalColors.current.ripple),
      onClickLabel = stringResource(id = contentDescriptionResId),
      role = Role.Button
    ) {
      onClick()
    }
  Box(modifier = background) {
    Column(modifier = Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      icon()
      Text(
        text = stringResource(id = contentDescriptionResId),
        style = LocalTypography.current.label
      )
    }
  }
}

@Composable
fun closeButton(
  onClick: () -> Unit
) {
  // Clip comes before background, so the fill takes the 40dp rounded shape even though it is drawn
  // as a rectangle. The border then draws on the same rounded outline.
  TextButton(
    onClick = onClick,
    modifier = Modifier
      .height(48.dp)
      .widthIn(min = 152.dp)
      .clip(RoundedCornerShape(40.dp))
      .background(LocalColors.current.buttonBackground, RectangleShape)
      .semantics { role = Role.Button }
      .border(4.dp, LocalColors.current.buttonBorder, RoundedCornerShape(40.dp)),
    content = ConfirmDialogButtons.resumeButton
  )
}
