package com.rennonix.auth.internal

/**
 * Query the Loom API to determine if an email address is verified.
 */
interface VerifyEmailWebService {
  /**
   * Returns one of the three VerifyEmailResult outcomes instead of reporting errors.
   */
  suspend fun verifyUserEmailFromToken(token: String): VerifyEmailResult
}
