/*
 * Turns an annotation tag into the span style used to draw it: "link" gets the link color, "bold"
 * gets bold weight, and "mark" gets both.
 */
package com.rennonix.commonui

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

object AnnotationStyleMapper {
    // Maps an annotation tag to the span style it is rendered with.
    fun annotationToStyle(annotation: String) : SpanStyle {
        return when (annotation) {
            "link" -> {
                SpanStyle(color = linkColor)
            }
            "bold" -> {
                SpanStyle(fontWeight = FontWeight.Bold)
            }
            "mark" -> {
                SpanStyle(color = linkColor, fontWeight = FontWeight.Bold)
            }
            else -> {
                // Any other tag, including an empty one, gets a style that overrides nothing.
                SpanStyle()
            }
        }
    }
}
