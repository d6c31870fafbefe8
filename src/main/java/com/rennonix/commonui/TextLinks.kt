package com.rennonix.commonui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.rennonix.android.R

/**
 * Builds an [AnnotatedString] for a link, annotated as a whole with the tag
 * `"link"` holding [url]. It consists of:
 *
 * `[label icon] {text} [arrow icon]`
 *
 * separated by non-breaking spaces. The inline content ids must be registered
 * in the `inlineContent` map passed to the text composable, see [inlineIconMap].
 *
 * @param url           The link target.
 * @param linkSpanStyle The [SpanStyle] applied to the displayed text.
 * @param text          The displayed text; if null, the [url], shortened to
 *                      23 characters plus an ellipsis when longer than 25.
 * @param label         The inline content id of the leading icon.
 * @param arrow         The inline content id of the trailing icon, or null for none.
 */
@Suppress("LocalVariableName")
internal fun buildLinkAnnotatedString(
    url: String,
    linkSpanStyle: SpanStyle,
    text: String?,
    label: String,
    arrow: String? = null,
): AnnotatedString {
    // An explicit text is used as given, even when long. A 30-character url shows its first 23
    // characters plus "…", 24 in all; a 25-character url is shown whole.
    val urlDisplay = text
        ?: if (url.length > 25) "${url.substring(0, 23)}…" else url

    return buildAnnotatedString {
        // Tagged with the URL so a tap on the link can resolve it
        pushStringAnnotation("link", url)

        // label must be a key of the inlineContent map given to the text, such as one from
        // inlineIconMap.
        appendInlineContent(label)

        // Non-breaking, so the icon does not wrap apart from the text.
        append('\u00a0')

        pushStyle(linkSpanStyle)

        append(urlDisplay)

        // Closes only the link style; the annotation stays open until the final pop.
        pop()

        if (arrow != null) {
            // Only added with an arrow, so no trailing space is left without one.
            append('\u00a0')

            appendInlineContent(arrow)
        }

        // Closes the link annotation, so it spans both icons as well as the text.
        pop()
    }
}

/**
 * Composable that builds the Map used to register inline icon composables
 * referenced by [buildLinkAnnotatedString].
 *
 * Maps `"loom_icon"`, `"link_icon"` and `"arrow"` to their vector drawables,
 * tinted with [LoomTheme.LocalColors]' `colorSlot29`.
 *
 * @param fontSize The text size, used as the size of each icon.
 * @return A [Map] from inline content ID to [InlineTextContent].
 */
@Composable
internal fun inlineIconMap(fontSize: TextUnit): Map<String, InlineTextContent> = mapOf(
    "loom_icon" to iconInlineContent(
        iconId = R.drawable.ic_vector_loom_logo,
        size = fontSize,
        tint = LoomTheme.LocalColors.current.colorSlot29,
    ),
    "link_icon" to iconInlineContent(
        iconId = R.drawable.ic_link,
        size = fontSize,
        tint = LoomTheme.LocalColors.current.colorSlot29,
    ),
    "arrow" to iconInlineContent(
        iconId = R.drawable.ic_arrow_up_right,
        size = fontSize,
        tint = LoomTheme.LocalColors.current.colorSlot29,
    ),
)
