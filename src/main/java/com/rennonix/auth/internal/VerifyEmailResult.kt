/*
 * Three stateless outcomes of checking an email verification token.
 */
package com.rennonix.auth.internal

sealed class VerifyEmailResult {
  object InvalidVerification : VerifyEmailResult()
  object ExpiredVerification : VerifyEmailResult()
  object VerifiedEmail : VerifyEmailResult()
}
