/*
 * Builds the account settings screen and its two confirmation dialogs. MainSettingsScreen reads
 * slices of MainSettingsViewState from a Mavericks view model and shows preference rows in a
 * scrolling list, with user details pinned underneath. The sign-out and delete-account rows only
 * flip saveable flags, and those flags decide whether ConfirmDialog or DeleteAccountDialog is
 * composed. Confirming a dialog calls the view model, and the view model's state drives the
 * activity restart and the error toasts.
 */
package com.rennonix.settings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.Typography
import com.rennonix.dev.ui.defaultColor

/**
 * Asks the user to type the account's email before deletion can be confirmed; the Cancel button, a
 * tap outside and the back action all call dismiss.
 */
@Composable
fun DeleteAccountDialog(confirm: () -> Unit, dismiss: () -> Unit, userEmail: String) {
  // Starts empty, so confirm stays disabled until something is typed, and the typed text survives
  // configuration changes.
  var emailText by rememberSaveable { mutableStateOf("") }
  // The typed address must match the account's address, ignoring case
  val confirmEnabled = emailText.equals(userEmail, ignoreCase = true)
  AlertDialog(
    confirmButton = {
      TextButton(
        onClick = confirm,
        enabled = confirmEnabled,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.h())
      ) {
        Text(stringResource(R.string.delete_account_confirm))
      }
    },
    dismissButton = {
      TextButton(
        onClick = dismiss,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.q())
      ) {
        Text(stringResource(R.string.cancel))
      }
    },
    title = { Text(stringResource(R.string.delete_account_preference_title)) },
    text = {
      val focusRequester = remember { FocusRequester() }
      Column {
        Text(stringResource(R.string.confirm_delete_account_message))
        Spacer(Modifier.height(16.dp))
        TextField(
          modifier = Modifier.focusRequester(focusRequester),
          value = emailText,
          colors = TextFieldDefaults.colors(
            unfocusedIndicatorColor = LocalColors.current.g(),
            focusedIndicatorColor = LocalColors.current.h()
          ),
          onValueChange = { emailText = it },
          placeholder = { Text(text = userEmail) }
        )
        // Focus is requested in a SideEffect because it runs after the composition is applied,
        // when the focusRequester modifier is attached. It runs after every recomposition of this
        // content, including one per keystroke.
        SideEffect {
          focusRequester.requestFocus()
        }
      }
    },
    onDismissRequest = dismiss,
    containerColor = LocalColors.current.b(),
    tonalElevation = 0.dp
  )
}

@Composable
fun MainSettingsScreen(
  viewModel: MainSettingsViewModel = mavericksViewModel(),
  onShowHelp: () -> Unit,
  navigateToNotificationPreferences: () -> Unit,
  navigateToRecordingPreferences: () -> Unit,
  restartActivity: () -> Unit,
  onShowUserDevSettings: () -> Unit
) {
  // Each collectAsState call subscribes to a single property, so a change to any one of these
  // values recomposes this screen.
  val userEmail by viewModel.collectAsState(MainSettingsViewState::userEmail)
  val userDisplayName by viewModel.collectAsState(MainSettingsViewState::userDisplayName)
  val appVersion by viewModel.collectAsState(MainSettingsViewState::appVersion)
  val restartActivityState by viewModel.collectAsState(MainSettingsViewState::restartActivity)
  val debugMenuEnabled by viewModel.collectAsState(MainSettingsViewState::showDevMenu)
  val errorMessage by viewModel.collectAsState(MainSettingsViewState::errorMessage)
  // Both flags are saveable, so an open dialog is shown again after rotation or process
  // recreation.
  var signOutWarningShown by rememberSaveable { mutableStateOf(false) }
  var deleteAccountWarningShown by rememberSaveable { mutableStateOf(false) }
  // Keyed on the flag, this effect reruns only when the value changes, and restartActivity is
  // called only on a change to true.
  LaunchedEffect(restartActivityState) {
    if (restartActivityState) {
      restartActivity()
    }
  }
  Column(
    Modifier
      .background(LocalColors.current.b())
  ) {
    // weight(1f) gives the scrolling list all the height left over, which keeps UserInfoSection at
    // the bottom of the outer column.
    Column(
      Modifier
        .verticalScroll(rememberScrollState())
        .weight(1f)
    ) {
      ClickablePreference(
        R.string.help_preference_title,
        icon = R.drawable.ic_help,
        summary = R.string.help_preference_summary,
        onTapped = onShowHelp
      )
      HorizontalDivider(color = LocalColors.current.l())
      ClickablePreference(
        R.string.notifications_settings_title,
        icon = R.drawable.ic_notifications_bell,
        onTapped = navigateToNotificationPreferences
      )
      HorizontalDivider(color = LocalColors.current.l())
      ClickablePreference(
        R.string.recording_settings_title,
        icon = R.drawable.ic_recording_preferences,
        onTapped = navigateToRecordingPreferences
      )
      HorizontalDivider(color = LocalColors.current.l())
      ClickablePreference(
        R.string.sign_out_preference_title,
        icon = R.drawable.ic_sign_out,
        onTapped = { signOutWarningShown = true }
      )
      HorizontalDivider(color = LocalColors.current.l())
      ClickablePreference(
        R.string.delete_account_preference_title,
        iconTint = LocalColors.current.h(),
        titleColor = LocalColors.current.h(),
        icon = R.drawable.ic_delete,
        onTapped = { deleteAccountWarningShown = true }
      )
      HorizontalDivider(color = LocalColors.current.l())
      // The debug row appears only while the view state's showDevMenu is true.
      if (debugMenuEnabled) {
        ClickablePreference(
          R.string.debug_preference,
          icon = R.drawable.ic_adb,
          iconTint = defaultColor,
          onTapped = onShowUserDevSettings
        )
      }
    }
    UserInfoSection(userEmail, userDisplayName, appVersion)
  }
  // Confirming only calls signOut and leaves the flag set. Cancelling or dismissing clears the
  // flag.
  if (signOutWarningShown) {
    ConfirmDialog(
      confirm = {
        viewModel.signOut()
      },
      dismiss = { signOutWarningShown = false }
    )
  }
  // Confirming starts the deletion through the view model and then hides the dialog. Dismissing
  // only hides it.
  if (deleteAccountWarningShown) {
    // userEmail is both the placeholder and the value the typed text must match.
    DeleteAccountDialog(
      confirm = {
        viewModel.confirmDeleteAccount()
        deleteAccountWarningShown = false
      },
      dismiss = { deleteAccountWarningShown = false },
      userEmail = userEmail
    )
  }
  val context = LocalContext.current
  // Keyed on the message, so each new non-null message shows one short toast and then calls
  // clearState. The same text reappearing re-toasts only if the key changed in between.
  LaunchedEffect(errorMessage) {
    errorMessage?.let {
      Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
      viewModel.clearState()
    }
  }
}

/**
 * Sign-out confirmation whose buttons both use the q() colour; unlike the delete dialog, confirm
 * is always enabled.
 */
@Composable
fun ConfirmDialog(confirm: () -> Unit, dismiss: () -> Unit) {
  AlertDialog(
    confirmButton = {
      TextButton(
        onClick = confirm,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.q())
      ) { Text(stringResource(R.string.sign_out_confirm)) }
    },
    dismissButton = {
      TextButton(
        onClick = dismiss,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.q())
      ) { Text(stringResource(R.string.cancel)) }
    },
    title = { Text(stringResource(R.string.sign_out_dialog_title)) },
    text = { Text(stringResource(R.string.sign_out_dialog_message)) },
    onDismissRequest = dismiss,
    containerColor = LocalColors.current.b()
  )
}

/**
 * Shows the display name in bold from LocalTypography.current, while the email and version use the
 * Typography object directly.
 */
@Composable
fun UserInfoSection(userEmail: String, userDisplayName: String, appVersion: String) {
  Column(Modifier.padding(24.dp)) {
    Text(text = userDisplayName, style = LocalTypography.current.sansBold)
    Text(text = userEmail, style = Typography.sansBook)
    // appVersion fills the format argument of the version string resource.
    val appVersionText = stringResource(R.string.loom_android_version, appVersion)
    Spacer(Modifier.height(24.dp))
    Text(text = appVersionText, style = Typography.sansBook)
  }
}
