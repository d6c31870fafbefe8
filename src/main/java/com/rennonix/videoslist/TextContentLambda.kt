package com.rennonix.videoslist

import a7.c_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * text is an Int passed through c_2.T; contentColor applies to the text.
 */
internal class TextContentLambda(private val text: Int, private val contentColor: Color) {
    @Composable
    public operator fun invoke() {
        Text(c_2.T(text), color = contentColor)
    }
}
