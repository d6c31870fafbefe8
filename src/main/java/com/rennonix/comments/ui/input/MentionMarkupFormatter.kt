package com.rennonix.comments.ui.input

import com.linkedin.android.spyglass.mentions.MentionSpan

/**
 * Converts mentions already added into the input bar to a string markup format.
 */
class MentionMarkupFormatter : (MentionSpan) -> String {
    override fun invoke(span: MentionSpan): String {
        val mentionable = span.mention as ContactMentionable
        // Spans must wrap a ContactMentionable; e.g. Ann with id 42 gives "@[Ann](user:42)".
        return "@[${mentionable.name}](user:${mentionable.id})"
    }

    companion object {
        val formatter = MentionMarkupFormatter()
    }
}
