/*
 * Shows the second pre-sign-in illustration as a square inside a Column: aspectRatio keeps width
 * and height equal, Crop fills that square by trimming any overflow, and weight 1 with fill false
 * caps it to the leftover space without forcing it to grow.
 */
package com.rennonix.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R

internal object PreSignScreen2Composable {

    @Composable
    fun ColumnScope.Content() {
        Image(
            painter = painterResource(R.drawable.presignin_screen2),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(ratio = 1F)
                .weight(weight = 1F, fill = false),
            contentScale = ContentScale.Crop,
        )
    }
}
