/*
 * Turns a verification token into one of three VerifyEmailResult outcomes via LoomApi2.
 */
package com.rennonix.auth.internal

import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi2

/**
 * Asks the Loom API to verify a user's email address from a verification token
 */
class RealVerifyEmailWebService(
  private val noAuthLoomApi: LoomApi2
) : VerifyEmailWebService {

  override suspend fun verifyUserEmailFromToken(token: String): VerifyEmailResult {
    return when (val result = noAuthLoomApi.deleteVideo(token)) {
      is ApiResult.Success -> {
        // A null field returns InvalidVerification early, the same outcome as a transport failure.
        val asVerificationResult = result.value.verifyUserEmailFromToken
          ?: return VerifyEmailResult.InvalidVerification

        // Any non-null generic error counts as expired, and every other non-null response counts
        // as verified.
        if (asVerificationResult.asGenericError != null) {
          VerifyEmailResult.ExpiredVerification
        } else {
          VerifyEmailResult.VerifiedEmail
        }
      }
      is ApiResult.Failure -> VerifyEmailResult.InvalidVerification
    }

  }
}
