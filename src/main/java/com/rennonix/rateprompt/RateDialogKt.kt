/*
 * Shows the rating prompt as a dialog: a rounded card holding RateDialogContent, with a separate
 * translucent close button 24 dp below it. The caller owns visibility, since the dialog appears
 * while ShowRateDialog is composed, and every way out (a dismiss request, the close button or the
 * rate button) calls the same hideDialog.
 */
package com.rennonix.rateprompt

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * onRateLoomTapped defaults to OpenPlayStoreAction; pass another handler to change where a rate
 * tap leads.
 */
@Composable
fun ShowRateDialog(
    onRateLoomTapped: (Context) -> Unit = OpenPlayStoreAction,
    hideDialog: () -> Unit
) {
    Dialog(
        onDismissRequest = hideDialog,
        properties = DialogProperties()
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Surface(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .clip(RoundedCornerShape(6))
            ) {
                RateDialogContent(hideDialog, onRateLoomTapped).invoke()
            }
            Spacer(Modifier.height(24.dp))
            CloseButton(hideDialog)
        }
    }
}

@Composable
fun CloseButton(
    onTapped: () -> Unit,
) {
    TextButton(
        onClick = onTapped,
        shape = RoundedCornerShape(6),
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.Black.copy(alpha = 0.75f),
            contentColor = Color.White
        ),
        content = RateDialogLambdas.closeButtonContent
    )
}

@Composable
fun RateLoomButton(
    onTapped: (Context) -> Unit,
) {
    // The context is read from composition here and captured by RateLoomClickAction, so the
    // handler receives it when the button is clicked.
    val context = LocalContext.current

    Button(
        onClick = RateLoomClickAction(onTapped, context),
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(48.dp),
        shape = RoundedCornerShape(6),
        elevation = null,
        content = RateDialogLambdas.rateButtonContent
    )
}
