/*
 * Draws the close button's label: a decorative icon, an 8 dp gap and the localized close title in
 * the theme's xsBook style. It is called through RateDialogLambdas.closeButtonContent, so the
 * three pieces sit side by side in the TextButton's row.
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
import com.rennonix.commonui.LoomTheme

object CloseButtonContent {
    @Composable
    fun Invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_rate_prompt_close),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = R.string.close_button_title),
            style = LoomTheme.LocalTypography.current.xsBook
        )
    }
}
