package com.rennonix.search.ui

import com.rennonix.search.data.MatchedField

/**
 * The field's text in chunk order, with every matched chunk wrapped in a `[highlight]` tag, so
 * annotatedText can style the matches.
 */
internal fun MatchedField.multiLineText(): String =
    chunks.joinToString(separator = "") { chunk ->
        if (chunk.match) "[highlight]${chunk.text}[/highlight]" else chunk.text
    }
