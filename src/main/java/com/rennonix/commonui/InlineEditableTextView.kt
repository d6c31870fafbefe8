/*
 * Shows a string either as a read-only TextView or as an editable field inside a
 * ValidatableTextInputLayout, both inflated from one layout, with only one of them visible at a
 * time. The text property reads from whichever view is showing and writes to both, so switching
 * modes keeps the same value.
 */
package com.rennonix.commonui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rennonix.android.R
import com.rennonix.commonui.validation.ValidatableTextInputLayout

class InlineEditableTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val textView: TextView
    val textInputLayout: ValidatableTextInputLayout
    val editText: EditText

    var listener: InlineEditListener? = null

    init {
        inflate(context, R.layout.inline_editable_text_view, this)

        // checkNotNull throws IllegalStateException during construction if the inflated layout
        // lacks these views or the input layout has no EditText.
        textView = checkNotNull(findViewById<TextView>(R.id.underlying_text_view))
        textInputLayout = checkNotNull(findViewById<ValidatableTextInputLayout>(R.id.underlying_text_input_layout))
        editText = checkNotNull(textInputLayout.editText)
        editText.setOnEditorActionListener(InlineEditorActionListener(this))
        // The view starts in display mode, with the input layout GONE.
        showTextView()
    }

    fun showTextView() {
        textView.visibility = View.VISIBLE
        textInputLayout.visibility = View.GONE
    }

    var text: CharSequence
        get() = if (textView.visibility == View.GONE) {
            editText.text
        } else {
            textView.text
        }
        set(value) {
            textView.text = value
            // Wrapped in a SpannableStringBuilder because the Kotlin text property of EditText is
            // typed Editable.
            editText.text = SpannableStringBuilder(value)
        }

}
