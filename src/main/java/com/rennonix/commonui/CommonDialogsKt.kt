/*
 * Provides three alert dialogs built on a shared colour set, two as Compose composables and one
 * through the View-based dialog builder. The password dialog keeps the typed text in its own saved
 * state and hands it to the caller only when the enter button is pressed. The confirm dialog
 * reports each button press through the caller's callbacks and tags both buttons for UI tests. The
 * warning dialog is built and shown right away from any Context, with no composition needed.
 */
package com.rennonix.commonui

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.window.DialogProperties
import com.rennonix.android.R
import app.ui.dialog.MaterialStyledAlertDialogBuilder
import androidx.compose.ui.res.stringResource
import validation.ValidationState

@Composable
fun PasswordInputDialog(
  @StringRes title: Int,
  @StringRes message: Int,
  @StringRes dismissButtonTitle: Int = R.string.password_input_dialog_dismiss_button,
  @StringRes enterButtonTitle: Int = R.string.password_input_dialog_enter_button,
  onPasswordEntered: (String) -> Unit,
  onDialogDismissed: () -> Unit
) {
  // rememberSaveable keeps the typed password across recomposition and saved-state restore, and
  // the empty start value leaves the enter button disabled.
  var password by rememberSaveable { mutableStateOf("") }
  // derivedStateOf reads password, so the flag recomputes whenever it changes: "" gives false and
  // "a" gives true.
  val isEnterButtonEnabled by remember {
    derivedStateOf { password.isNotEmpty() }
  }

  val containerColor = LocalColors.current.dialogBackground

  // Back press or another dismiss request calls onDialogDismissed, but a tap outside does not,
  // because of the DialogProperties below.
  AlertDialog(
    onDismissRequest = onDialogDismissed,
    confirmButton = {
      TextButton(
        onClick = { onPasswordEntered(password) },
        enabled = isEnterButtonEnabled,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.dialogButtonText)
      ) {
        Text(text = stringResource(enterButtonTitle))
      }
    },
    dismissButton = {
      TextButton(
        onClick = onDialogDismissed,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.dialogButtonText)
      ) {
        Text(text = stringResource(dismissButtonTitle))
      }
    },
    title = { Text(text = stringResource(title)) },
    text = {
      val focusRequester = remember { FocusRequester() }
      Column {
        Text(text = stringResource(message))
        // The field writes each edit into password, which re-enables or disables the enter button.
        // The SideEffect runs after composition, once the focusRequester modifier is attached, so
        // requestFocus finds its node.
        PasswordTextField(
          { password = it },
          ValidationState.Idle(),
          Modifier.focusRequester(focusRequester),
          ""
        )
      }
      SideEffect { focusRequester.requestFocus() }
    },
    containerColor = containerColor,
    properties = DialogProperties(dismissOnClickOutside = false)
  )
}

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConfirmDialog(
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
  @StringRes title: Int,
  @StringRes message: Int,
  @StringRes dismissButtonTitle: Int,
  @StringRes confirmButtonTitle: Int
) {
  val containerColor = LocalColors.current.dialogBackground

  // Only the dismiss button gets the dialogButtonText colour, while the confirm button keeps the
  // default text button colours.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = onConfirm,
        modifier = Modifier.semantics {
          // This exposes the testTag below as a resource id, so UI Automator can find the button
          // by "CONFIRM_BUTTON".
          testTagsAsResourceId = true
        }.testTag("CONFIRM_BUTTON")
      ) {
        Text(text = stringResource(confirmButtonTitle))
      }
    },
    dismissButton = {
      TextButton(
        onClick = onDismiss,
        modifier = Modifier.semantics {
          testTagsAsResourceId = true
        }.testTag("DISMISS_BUTTON"),
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.dialogButtonText)
      ) {
        Text(text = stringResource(dismissButtonTitle))
      }
    },
    title = { Text(text = stringResource(title)) },
    text = { Text(text = stringResource(message)) },
    containerColor = containerColor
  )
}

/**
 * The callback runs only on the confirm button, wrapped as a click listener, and the dialog is
 * created and shown within this call.
 */
fun showWarningDialog(
  context: Context,
  @StringRes title: Int,
  @StringRes message: Int,
  @StringRes confirmButton: Int,
  callback: () -> Unit
) {
  MaterialStyledAlertDialogBuilder(
    context,
    R.style.LoomAlertDialogWarningThemeOverlay
  ).setTitle(title)
    .setMessage(message)
    .setConfirmButton(confirmButton, ClickListenerAdapter(callback))
    .setCancelButton()
    .create()
    .show()
}
