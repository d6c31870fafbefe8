package labels

import auth.AuthRepository

/**
 * The analytics labels of sign-in and sign-up results.
 */
object AuthMethods {
    fun describeResult(result: AuthRepository.AuthResult): String =
        when (result) {
            AuthRepository.AuthResult.WebAuthOpened -> "web_auth_opened"
            is AuthRepository.AuthResult.Failed -> "failed"
        }
}
