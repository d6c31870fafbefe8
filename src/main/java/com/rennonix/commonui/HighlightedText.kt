package com.rennonix.commonui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/** The style of the marked parts of a search result's text. */
val HighlightSpanStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold)

/** How [highlightedText] shows the marked parts. */
enum class HighlightStyle(val spanStyle: SpanStyle) {
    Bold(SpanStyle(fontWeight = FontWeight.Bold)),
}

/** [text] with every annotated part drawn in [highlight]; tags are read by buildAnnotatedText. */
fun annotatedText(text: String, highlight: SpanStyle): AnnotatedString =
    text.buildAnnotatedText { highlight }

fun highlightedText(text: String, highlightStyle: HighlightStyle): AnnotatedString =
    annotatedText(text, highlightStyle.spanStyle)
