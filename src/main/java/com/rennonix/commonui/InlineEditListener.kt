package com.rennonix.commonui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Told when the user finishes editing an [InlineEditableTextView]. */
fun interface InlineEditListener {
    fun onInlineEditDone(text: CharSequence)
}

/**
 * Ends the edit of [view] on the keyboard's done action: the edited text goes to the text view,
 * the text view is shown again and the view's listener is told.
 */
class InlineEditorActionListener(private val view: InlineEditableTextView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val newText = view.editText.text
        view.textView.text = newText
        view.showTextView()
        view.listener?.onInlineEditDone(newText)
        return true
    }
}
