package validation

import androidx.annotation.StringRes
import com.rennonix.commonui.validation.ValidatableTextInputLayout
import validators.ValidationResult
import validators.Validator

/**
 * Fails with the string [errorRes] when the input holds only whitespace or nothing.
 */
class NotBlankValidator(@StringRes private val errorRes: Int) : Validator {
    override fun validate(input: ValidatableTextInputLayout): ValidationResult {
        val text = input.editText?.text?.toString().orEmpty()
        return if (text.isBlank()) {
            ValidationResult.Invalid(input.context.getString(errorRes))
        } else {
            ValidationResult.Valid()
        }
    }
}
