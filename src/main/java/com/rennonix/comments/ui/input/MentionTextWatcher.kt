/*
 * Converts every edit of the mention field into mention markup and hands that string to
 * onValueChange once the edit has finished.
 */
package com.rennonix.comments.ui.input

import android.text.Editable
import android.text.TextWatcher
import com.linkedin.android.spyglass.mentions.MentionsEditable

class MentionTextWatcher(
    private val onValueChange: (String) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // The cast holds only when the watcher is attached to a MentionsEditText, whose text is a
        // MentionsEditable.
        val text = editable as MentionsEditable
        onValueChange(text.toMarkupText())
    }
}
