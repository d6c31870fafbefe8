/*
 * Extends the Material TextInputLayout with an optional Validator. validate() maps the validator's
 * result onto the error and helper text and returns whether the input passed. Each EditText added
 * as a child gets a ValidationTextWatcher bound to this layout.
 */
package com.rennonix.commonui.validation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import validators.ValidationResult
import validators.ValidationTextWatcher
import validators.Validator

class ValidatableTextInputLayout(context: Context, attrs: AttributeSet)
    : TextInputLayout(context, attrs) {

    var validator: Validator? = null

    /**
     * Run the validator and return true/false if valid/invalid. Has the side effect of setting the helper text/error
     */
    fun validate(): Boolean {
        // With no validator set, the field always counts as valid and the error and helper text
        // are left untouched.
        val validationResult = validator?.validate(this) ?: return true
        return when(validationResult) {
            is ValidationResult.Valid -> {
                error = null
                // An empty string replaces stale helper text when a valid result has no message.
                helperText = validationResult.message ?: ""
                true
            }
            is ValidationResult.Invalid -> {
                error = validationResult.message
                false
            }
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        // super runs first because it registers the child as editText; requireNotNull relies on
        // that.
        super.addView(child, params)
        if (child is EditText) {
            requireNotNull(editText).addTextChangedListener(ValidationTextWatcher(this))
        }
    }
}
