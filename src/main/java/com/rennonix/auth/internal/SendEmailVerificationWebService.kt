package com.rennonix.auth.internal

/**
 * Query the Loom API and have them send an email verification email.
 */
interface SendEmailVerificationWebService {
  /**
   * Returns no result, so callers cannot tell whether the email was sent.
   */
  suspend fun sendEmailVerificationEmail(email: String)
}
