/*
 * Declares login from a redirect URL, email verification and clearing a user's stored data, with
 * AuthResult listing the outcomes a login can report.
 */
package com.rennonix.auth

import com.rennonix.auth.internal.VerifyEmailResult
import com.rennonix.usermanagement.UserAccount

interface AuthService {
    sealed class AuthResult {
        object Success : AuthResult()
        object Cancelled : AuthResult()
        /**
         * detail is a short reason code, such as token_null, naming the check that failed.
         */
        data class InvalidOrMissingToken(val detail: String) : AuthResult()

        class NoToken : AuthResult()
        class LoggedIn(val user: UserAccount) : AuthResult()
        object Timeout : AuthResult()
        object Failure : AuthResult()
        object NetworkError : AuthResult()
        object Unauthorized : AuthResult()
    }

    fun clearUserData(userId: String)
    suspend fun loginOrCreateAccountWithRedirectUrl(redirectUrl: String): AuthResult
    suspend fun sendEmailVerification(email: String)
    suspend fun verifyEmail(token: String): VerifyEmailResult
}
