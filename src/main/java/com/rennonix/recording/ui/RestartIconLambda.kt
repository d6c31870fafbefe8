/*
 * Draws the 24 dp discard-and-restart drawable. As an Image rather than an Icon it keeps the
 * drawable's own colours, and it has no content description.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

internal val RestartIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(id = R.drawable.ic_discard_and_restart),
        null as String?,
        Modifier.size(size = 24.dp)
    )
}
