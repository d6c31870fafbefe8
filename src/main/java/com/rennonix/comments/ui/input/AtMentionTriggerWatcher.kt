/*
 * Watches edits to the mention field and fires a callback when a deletion removes an '@', so the
 * caller can clear its mention suggestions.
 */
package com.rennonix.comments.ui.input

import android.text.Editable
import android.text.TextWatcher

class AtMentionTriggerWatcher(
    private val onAtMentionTyped: () -> Unit,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // A single character removed and nothing typed in its place means a one-character
        // deletion, so s[start] is still the deleted character.
        if (count == 1 && after == 0) {
            val charDeleted = checkNotNull(s)[start]
            // Removing an '@' character clears the current at-mention suggestions.
            if (charDeleted == '@') {
                onAtMentionTyped()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
