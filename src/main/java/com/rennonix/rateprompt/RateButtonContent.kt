/*
 * Draws the rate button's label as a row: a decorative store icon, a 16 dp gap and the localized
 * rate title in the button's default text style.
 */
package com.rennonix.rateprompt

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

object RateButtonContent {
    @Composable
    fun Invoke() {
        // No content description, as the title text beside it already names the button.
        Icon(
            painter = painterResource(id = R.drawable.playstore),
            contentDescription = null
        )
        Spacer(Modifier.width(16.dp))
        Text(stringResource(id = R.string.rate_loom_button_title))
    }
}
