package validation

/**
 * State of a validated input: not checked yet, or failed with a [Error.message] to show.
 */
sealed class ValidationState {
    class Idle : ValidationState()

    class Error(val message: String) : ValidationState()
}
