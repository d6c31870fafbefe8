/*
 * Rejects a blank new password: the field's text, empty when the field or its text is absent, must
 * contain a non-whitespace character, or the localized blank-password error is returned.
 */
package validation

import com.rennonix.android.R
import com.rennonix.commonui.validation.ValidatableTextInputLayout
import validators.ValidationResult
import validators.Validator

/**
 * Fails when the new password is blank.
 */
class PasswordValidator : Validator {
    override fun validate(input: ValidatableTextInputLayout): ValidationResult {
        // The text is not trimmed, so spaces around a non-blank password stay part of what is
        // accepted.
        val text = input.editText?.text?.toString().orEmpty()
        return if (text.isBlank()) {
            ValidationResult.Invalid(input.context.getString(R.string.validation_error_password_blank))
        } else {
            ValidationResult.Valid()
        }
    }
}
