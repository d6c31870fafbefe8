/*
 * Groups top-level text and block helpers under objects, so callers can write
 * AnnotatedTextParser.parse or CommonUiComponents.InfoBlock. Each member only forwards its
 * arguments to the top-level function.
 */
package com.rennonix.commonui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit

/** The annotation parser of AnnotatedTextParser.kt, under the name its callers use. */
object AnnotatedTextParser {
    fun buildAnnotatedText(text: String, annotationToStyle: (annotation: String) -> SpanStyle): AnnotatedString =
        text.buildAnnotatedText(annotationToStyle)

    /**
     * Passes the mapper's annotationToStyle as the function that styles each annotation.
     */
    fun parse(text: String, styleMapper: AnnotationStyleMapper): AnnotatedString =
        text.buildAnnotatedText(styleMapper::annotationToStyle)

    /**
     * Fully qualified so the call reaches the top-level function; the bare name would resolve to
     * this member and call itself.
     */
    fun iconInlineContent(@DrawableRes iconResId: Int, size: TextUnit, tint: Color): InlineTextContent =
        com.rennonix.commonui.iconInlineContent(iconResId, size, tint)
}

/** The blocks of CommonUiComponents.kt, under the name its callers use. */
object CommonUiComponents {
    @Composable
    fun InfoBlock(
        icon: Int,
        title: CharSequence? = null,
        subtitle: CharSequence? = null,
        extraContent: (@Composable () -> Unit)? = null,
        inlineContent: Map<String, InlineTextContent> = mapOf(),
    ) {
        // Qualified for the same reason as iconInlineContent. inlineContent is passed on as
        // textInlineContent.
        com.rennonix.commonui.InfoBlock(icon, title, subtitle, extraContent, textInlineContent = inlineContent)
    }
}
