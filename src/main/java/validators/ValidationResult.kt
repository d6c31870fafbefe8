package validators

/**
 * Outcome of a [Validator]: valid with an optional helper text, or invalid with the error to show.
 */
sealed class ValidationResult {
    class Valid(val message: String? = null) : ValidationResult()

    class Invalid(val message: String) : ValidationResult()
}
