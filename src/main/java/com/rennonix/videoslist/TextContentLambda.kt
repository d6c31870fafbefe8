package com.rennonix.videoslist

import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * text is a string resource id; contentColor applies to the text.
 */
internal class TextContentLambda(private val text: Int, private val contentColor: Color) {
    @Composable
    public operator fun invoke() {
        Text(stringResource(text), color = contentColor)
    }
}
