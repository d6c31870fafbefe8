/*
 * Turns mention markup such as "@[Ana](u42)" into a bold, colored "@Ana" run that carries "u42" as
 * an "at_mention" string annotation, and leaves the rest of the text as it is.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.rennonix.commonui.AppFonts

fun applyAtMentionStyle(
    comment: AnnotatedString,
    color: Color,
): AnnotatedString {
    val atMentionStyle = SpanStyle(color = color, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily, textDecoration = TextDecoration.None)
    return comment.replaceMatches(atMentionRegex) { mention: MatchResult ->
        buildAnnotatedString {
            val (_, mentionId) = mention.groupValues[1] to mention.groupValues[3]
            pushStringAnnotation(tag = "at_mention", annotation = mentionId)
            pushStyle(atMentionStyle)
            append("@${mention.groupValues[1]}")
            // Pops the style first and then the annotation, closing both pushes.
            pop(); pop()
        }
    }
}

/**
 * Group 1 captures the bracketed name and group 3 the id inside the optional parentheses, which is
 * empty when they are absent.
 */
val atMentionRegex = """@\[([^]]+?)](\(([^)]+?)\))?""".toRegex()
