/*
 * Rebuilds an annotated string with each regex match replaced by the transform's output. The text
 * between matches is copied with its existing spans.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

fun AnnotatedString.replaceMatches(
    regex: Regex,
    transform: (MatchResult) -> AnnotatedString,
): AnnotatedString =
    buildAnnotatedString {
        var beforeIndex = 0

        regex.findAll(this@replaceMatches).forEach { match ->
            if (match.range.first > beforeIndex) {
                append(subSequence(beforeIndex, match.range.first))
            }
            append(transform(match))
            // range.last is inclusive, so the next gap starts one past it.
            beforeIndex = match.range.last + 1
        }
        append(subSequence(beforeIndex, this@replaceMatches.length))
    }
