/*
 * Shows the first pre-sign-in illustration inside a Column; weight 1 with fill false lets it
 * shrink to the space left by its siblings without being stretched to fill it.
 */
package com.rennonix.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R

internal object PreSignScreen1Composable {

    @Composable
    fun ColumnScope.Content() {
        Image(
            painter = painterResource(R.drawable.presignin_screen1),
            contentDescription = null,
            modifier = Modifier.weight(weight = 1F, fill = false),
        )
    }
}
