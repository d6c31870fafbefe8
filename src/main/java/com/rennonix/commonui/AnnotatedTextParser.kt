/*
 * Turns a string with inline tags into an AnnotatedString in two passes. First, tagPattern matches
 * split the text into plain runs and opening, closing or self-closing tag tokens. Then
 * buildAnnotatedString replays those tokens, pushing the caller's SpanStyle on each opening tag
 * and popping it on the close. Link tags also carry a numbered "link" string annotation, and icon
 * tags emit inline-content slots that the caller fills, for instance with iconInlineContent. Tags
 * must nest properly, since every close pops the most recent push.
 */
package com.rennonix.commonui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

val tagPattern = Regex(
    ""
)
val linkColor = Color(red = 98, green = 93, blue = 245)

/**
 * Builds a square placeholder, size by size, centered on the text line, whose content draws the
 * drawable scaled to fill it. The String passed to the content lambda is ignored, and
 * contentDescription is null, so the icon is not announced on its own.
 */
fun iconInlineContent(@DrawableRes iconId: Int, size: TextUnit, tint: Color): InlineTextContent
{
    val placeholder = Placeholder(
        width = size,
        height = size,
        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
    )

    val content: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = tint
        )
    }

    return InlineTextContent(placeholder, content)
}

fun String.buildAnnotatedText(annotationToStyle: (annotation: String) -> SpanStyle): AnnotatedString
{
    val tokens = mutableListOf<CommonUiBase>()
    // Marks the first character not yet consumed by a plain run or a tag.
    var parsedToIndex: Int = 0

    for(match in tagPattern.findAll(this))
    {
        // Text between the previous tag and this one, if any, becomes an unstyled run.
        if (match.range.first > parsedToIndex)
        {
            tokens += UnstyledToken(substring(parsedToIndex, match.range.first))
        }

        if (match.value[1] == '/')
        {
            // Drops the first two characters and the last one, so a match at 10..13 yields
            // substring(12, 13).
            tokens += BlockClosingToken(substring(match.range.first + 2, match.range.last))
        }
        else if (match.value[match.value.lastIndex - 1] == '/')
        {
            // The tag text is what lies between the first character and the last two. Without a
            // space, tagName and parametersString both equal the whole annotation, because
            // substringBefore and substringAfter return the input when the delimiter is missing.
            val annotation = substring(match.range.first + 1, match.range.last - 1)
            val tagName = annotation.substringBefore(' ')
            val parametersString = annotation.substringAfter(' ')

            val parameters = mutableListOf<Pair<String, String>>()
            for (param in parametersString.split(*charArrayOf()))
            {
                val parts = param.split(*charArrayOf())
                // Each piece must split into at least two parts, or parts[1] throws.
                parameters += parts[0] to parts[1]
            }

            tokens += BlockOpenCloseToken(tagName, parameters)
        }
        else
        {
            tokens += BlockOpeningToken(substring(match.range.first + 1, match.range.last))
        }

        parsedToIndex = match.range.last + 1
    }

    // Always added, even when empty, so text after the last tag is kept.
    tokens += UnstyledToken(substring(parsedToIndex))

    var linkCount = 0

    return buildAnnotatedString {
        for (token in tokens) {
            when (token) {
                is UnstyledToken -> {
                    append(token.string)
                }

                is BlockOpeningToken -> {
                    // Don't append any text, just push the annotated style
                    if (token.annotation == "link")
                    {
                        // Links are numbered 0, 1, 2 in order of appearance, so a click handler
                        // can read the "link" annotation at an offset to learn which link was hit.
                        pushStringAnnotation(tag = "link", annotation = "$linkCount")
                        linkCount++
                    }
                    pushStyle(annotationToStyle(token.annotation))
                }

                is BlockClosingToken -> {
                    // The style is popped before the link annotation because it was pushed after
                    // it.
                    pop()
                    if (token.annotation == "link")
                        pop()
                }

                is BlockOpenCloseToken -> {
                    // Any other self-closing tag produces no output.
                    if (token.annotation.startsWith("icon"))
                    {
                        val iconName = token.params.firstOrNull { it.first == "name" }?.second
                            ?: error("Missing name parameter for icon annotation")
                        // The icon name becomes the inline-content id, so the Text showing this
                        // string must map that id to an InlineTextContent.
                        appendInlineContent(iconName)
                    }
                }
            }
        }
    }
}
