/*
 * Shows a modal dialog whose title, message and only button label come from string resources. The
 * caller must stop showing it from onDismiss, which both the button and a dismiss request call.
 */
package com.rennonix.commonui

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

@Composable
fun showModalAlert(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes dismissButtonTitle: Int = R.string.dismiss_button_text,
    onDismiss: () -> Unit
) {
    val colorScheme = LocalColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(dismissButtonTitle))
            }
        },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
        containerColor = colorScheme.getColorSlot13()
    )
}
