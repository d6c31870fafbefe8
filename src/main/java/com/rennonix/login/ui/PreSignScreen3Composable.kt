/*
 * Shows the third pre-sign-in illustration inside a Column, limited by weight 1 with fill false to
 * the leftover space without being stretched; it is decorative, with no content description.
 */
package com.rennonix.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R

internal object PreSignScreen3Composable {

    @Composable
    fun ColumnScope.Content() {
        Image(
            painter = painterResource(R.drawable.presignin_screen3),
            contentDescription = null,
            modifier = Modifier.weight(weight = 1F, fill = false),
        )
    }
}
