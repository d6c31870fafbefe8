/*
 * Validates an email field by trimming the field's text and matching it against Android's
 * email-address pattern, returning Valid or an Invalid result carrying the localized email error.
 */
package validation

import android.util.Patterns
import com.rennonix.android.R
import com.rennonix.commonui.validation.ValidatableTextInputLayout
import validators.ValidationResult
import validators.Validator

/**
 * Fails unless the trimmed input looks like an email address.
 */
class EmailValidator : Validator {
    override fun validate(input: ValidatableTextInputLayout): ValidationResult {
        // A missing EditText or null text becomes an empty string, which the pattern does not
        // match.
        val text = input.editText?.text?.toString().orEmpty().trim()
        return if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            ValidationResult.Valid()
        } else {
            ValidationResult.Invalid(input.context.getString(R.string.validation_error_email))
        }
    }
}
