/*
 * Outcome types for an account-deletion request: success carries when deletion takes effect, and
 * errors separate an unauthorized user from every other failure.
 */
package com.rennonix.auth.internal

/**
 * Wraps the graphql data class with additional information
 **/
sealed class DeleteAccountResult {
  class DeleteAccountSuccess(val deletionEffective: DeletionEffective): DeleteAccountResult()

  class DeleteAccountError(val errorType: DeleteAccountErrorType): DeleteAccountResult()

  enum class DeletionEffective {
    Immediately,
    Delayed,
    Deferred,
    Unknown
  }

  enum class DeleteAccountErrorType {
    UserNotAuthorizedError,
    Other,
  }
}
