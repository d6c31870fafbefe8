/*
 * Turns an optional AlertInfo into a one-off message: a modal alert opens a Material dialog with
 * an OK button, and a non-modal alert shows a long toast. Every run of the effect ends with
 * clearErrorState, including when the alert is null.
 */
package com.rennonix.commonui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennonix.android.R

/**
 * Displays a modal dialog or a toast for the given alert, if any
 *
 * @param errorState the message displays in the dialog
 * @param clearErrorState called when the dialog should be removed
 */
@Composable
fun ErrorDisplay(
    errorState: AlertInfo?,
    clearErrorState: () -> Unit
) {
    val context = LocalContext.current

    // Runs again only when errorState changes, so recomposing with the same alert does not show it
    // twice.
    LaunchedEffect(errorState) {
        errorState?.let {
            when (errorState) {
                is AlertInfo.ModalAlertInfo -> {
                    val dialogBuilder =
                        MaterialAlertDialogBuilder(context)

                    errorState.titleRes?.let {
                        dialogBuilder.setTitle(it)
                    }

                    // A literal message takes precedence, and messageRes is used only when message
                    // is null.
                    errorState.message?.let {
                        dialogBuilder.setMessage(errorState.message)
                    } ?: run {
                        errorState.messageRes?.let {
                            dialogBuilder.setMessage(it)
                        }
                    }

                    // The OK button has no listener, so tapping it only dismisses the dialog.
                    dialogBuilder.setPositiveButton(R.string.alert_dialog_ok, null)
                        .create()
                        .show()
                }
                is AlertInfo.NonModalAlertInfo -> {
                    Toast.makeText(context, null, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
            clearErrorState()
        } ?: run {
            clearErrorState()
        }
    }
}
