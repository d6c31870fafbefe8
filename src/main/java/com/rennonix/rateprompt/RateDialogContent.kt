/*
 * Lays out the dialog body as a centered column: a full-width illustration scaled to fit, a
 * heading, a short prompt and the rate button, separated by 12, 8 and 16 dp gaps. The class only
 * keeps the two callbacks, and invoke must be called from a composable, as ShowRateDialog does
 * inside its Surface. Tapping the button hides the dialog and then runs the rate callback.
 */
package com.rennonix.rateprompt

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme

internal class RateDialogContent(
    private val hideDialog: () -> Unit,
    private val onRateLoomTapped: (Context) -> Unit
) {
    @Composable
    fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 32.dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.enjoyingloom),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )

            Spacer(Modifier.height(12.dp))

            // The heading reuses the sansBold style with only its size replaced by 28 sp.
            Text(
                text = stringResource(R.string.enjoying_loom),
                style = LoomTheme.LocalTypography.current
                    .sansBold.copy(fontSize = 28.sp)
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.share_a_quick_review),
                style = LoomTheme.LocalTypography.current.xsBook
            )

            Spacer(Modifier.height(16.dp))

            // remember keeps one DismissAndRateAction across recompositions and builds a new one
            // only when either callback changes, so the button does not get a fresh click object
            // every time.
            RateLoomButton(
                onTapped = remember(hideDialog, onRateLoomTapped) {
                    DismissAndRateAction(hideDialog, onRateLoomTapped)
                }
            )
        }
    }
}
