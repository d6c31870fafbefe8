/*
 * Hosts the spyglass MentionsEditText inside Compose and converts its spans to mention markup. The
 * factory configures tokenizing, styling and two text watchers once. The watchers push the current
 * markup and clear suggestions whenever an '@' is deleted. The update block inserts a pending
 * contact mention, marks it consumed and pushes the resulting markup again.
 */
package com.rennonix.comments.ui.input

import android.graphics.Color
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.contacts.ui.ContactViewState
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

@Composable
fun CommentTextField(
    updateContent: (String) -> Unit,
    modifier: Modifier = Modifier,
    showAtMentionSuggestionsFor: (String) -> Unit,
    clearAtMentionSuggestions: () -> Unit,
    atMentionToInsert: ContactViewState?,
    markAtMentionAsInserted: () -> Unit,
    mentionTextColor: androidx.compose.ui.graphics.Color = LocalColors.current.colorSlot12,
    mentionSelectionColor: androidx.compose.ui.graphics.Color =
        LocalColors.current.highlightColor.copy(alpha = 0.4f),
    fontSize: TextUnit = 16.sp,
    hintText: String = stringResource(R.string.comment_input_placeholder),
    hintTextColor: androidx.compose.ui.graphics.Color = LocalColors.current.colorSlot11
) {
    // The factory runs once to build the view; update runs again on later recompositions, which is
    // where a pending mention is applied.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            MentionsEditText(context).apply {
                setBackgroundResource(android.R.color.transparent)

                // Stops the keyboard from switching to its full-screen extract editor, for example
                // in landscape.
                imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN

                // Mentions are broken up by spaces, dots and line breaks
                val lineSeparator = System.getProperty("line.separator")
                // Tokens break at a space, a dot or the platform line separator; threshold 0 lets
                // a query start right after the '@' with no letters typed.
                val wordBreakChars = " ." + System.getProperty("line.separator")
                val tokenizerConfig = WordTokenizerConfig.Builder()
                    .setLineSeparator(lineSeparator)
                    .setThreshold(0)
                    .setWordBreakChars(wordBreakChars)
                    .build()
                setTokenizer(WordTokenizer(tokenizerConfig))
                setQueryTokenReceiver(
                    QueryTokenReceiver { queryToken ->
                        showAtMentionSuggestionsFor(queryToken.keywords)
                        // Suggestions are shown through showAtMentionSuggestionsFor, so no
                        // suggestion buckets are returned to the library.
                        emptyList()
                    }
                )

                // setTextSize takes the number as scaled pixels, so 16.sp becomes 16.
                setTextSize(fontSize.value)

                typeface = resources.getFont(R.font.atlassian_sans)

                setHint(hintText)
                setHintTextColor(hintTextColor.toArgb())

                val mentionDefaultColor = Color.parseColor("#00a0dc")
                val mentionDefaultSelectionColor = Color.parseColor("#0077b5")

                // -1 is 0xFFFFFFFF, opaque white; that colour is replaced by the fixed default,
                // and so is the selection colour below.
                val mentionFgColor = mentionTextColor.toArgb().takeUnless {
                    it == -1
                } ?: mentionDefaultColor
                val mentionBgSelectionColor = mentionSelectionColor.toArgb().takeUnless {
                    it == -1
                } ?: mentionDefaultSelectionColor

                setMentionSpanConfig(
                    MentionSpanConfig.Builder()
                        .setMentionTextColor(mentionFgColor)
                        .setMentionTextBackgroundColor(Color.TRANSPARENT)
                        .setSelectedMentionTextColor(Color.WHITE)
                        .setSelectedMentionTextBackgroundColor(mentionBgSelectionColor)
                        .build()
                )
                // Two watchers are added: the first sends a deletion of '@' to
                // clearAtMentionSuggestions, the second sends the markup of every edit to
                // updateContent.
                addTextChangedListener(AtMentionTriggerWatcher(clearAtMentionSuggestions))
                addTextChangedListener(MentionTextWatcher(updateContent))
                requestFocus()
            }
        },
        update = { view ->
            atMentionToInsert?.run {
                // ContactMentionable takes the contact id as an Int and the display name as the
                // visible mention text.
                view.insertMention(
                    ContactMentionable(
                        id = id.toInt(),
                        name = displayName
                    )
                )
                // Clears the pending mention so a later update pass does not insert the same
                // contact twice.
                markAtMentionAsInserted()
                // Sends the markup, now including the new mention, back to the caller.
                updateContent(
                    view.mentionsText.toMarkupText()
                )
            }
        }
    )
}

/**
 * Converts the text back into the markup chosen for contact mentions.
 */
fun MentionsEditable.toMarkupText(): String {
    val builder = StringBuilder()
    // Spans are sorted by start and must not overlap; a span starting before next makes
    // subSequence throw.
    val mentionSpans = getSpans(
        0, length, MentionSpan::class.java
    ).sortedBy { getSpanStart(it) }

    // Offset just past the last copied mention; the text between it and the next span's start is
    // copied as plain text.
    var next = 0
    // E.g. "Hi Ann!" with a span over 3 until 6 for id 7: copies "Hi ", appends "@[Ann](user:7)",
    // sets next to 6, then appends "!".
    mentionSpans.forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        // Append the text up until the current mention
        builder.append(subSequence(next, start).toString())

        // Append mention markup
        builder.append(MentionMarkupFormatter.formatter(span))

        // Update the cursor to search for the next span within remaining string
        next = end
    }
    // Append the remaining string
    builder.append(subSequence(next, length).toString())
    // With no spans the result is the plain text unchanged.
    return builder.toString()
}
