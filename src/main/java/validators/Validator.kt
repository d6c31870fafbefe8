package validators

import com.rennonix.commonui.validation.ValidatableTextInputLayout

/**
 * Checks the current text of an input.
 */
fun interface Validator {
    fun validate(input: ValidatableTextInputLayout): ValidationResult
}
