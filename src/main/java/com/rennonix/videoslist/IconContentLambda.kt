/*
 * Draws the stored drawable resource as a 24 dp icon tinted with contentColor. Its content
 * description is null, so accessibility services treat it as decorative.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class IconContentLambda(private val icon: Int, private val contentColor: Color) {
    @Composable
    public operator fun invoke() {
        Icon(painterResource(icon), null, Modifier.size(24.dp), contentColor)
    }
}
