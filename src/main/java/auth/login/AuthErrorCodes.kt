/*
 * Maps each AuthResult to the error code string used as a failure reason. LoggedIn has no code:
 * error(false) throws IllegalStateException, so callers must pass only failed results.
 */
package auth.login

/**
 * The when has no else branch, so it must cover every AuthResult subtype and a new subtype will
 * not compile until it gets a branch here.
 */
fun com.rennonix.auth.AuthService.AuthResult.toErrorCode(): kotlin.String = when (this) {
    // A logged-in result has no error code.
    is com.rennonix.auth.AuthService.AuthResult.LoggedIn -> error(false)

    is com.rennonix.auth.AuthService.AuthResult.InvalidOrMissingToken -> "invalid_or_missing_token"
    is com.rennonix.auth.AuthService.AuthResult.NoToken -> "other"
    // From here on the cases are singleton objects, matched by equality rather than by type check.
    com.rennonix.auth.AuthService.AuthResult.Timeout -> "unauthorized_for_auth_type"
    com.rennonix.auth.AuthService.AuthResult.Failure -> "user_already_exists"
    com.rennonix.auth.AuthService.AuthResult.Unauthorized -> "wrong_credentials"
    com.rennonix.auth.AuthService.AuthResult.Success -> "google_token_auth_error"
    com.rennonix.auth.AuthService.AuthResult.NetworkError -> "user_already_logged_in_error"
    com.rennonix.auth.AuthService.AuthResult.Cancelled -> "google_user_not_authorized_error"
}
