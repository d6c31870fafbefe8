/*
 * Calls loomApi.deleteAccount() and folds every possible response into a DeleteAccountResult,
 * exposed through SessionRefresher's refreshSession(). Only a payload with success set yields
 * DeleteAccountSuccess, while transport failures, null data, error variants and unrecognized
 * shapes all become DeleteAccountError.
 */
package com.rennonix.auth.internal

import app.graphql.DeletionTiming
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.auth.SessionRefresher
import com.rennonix.auth.internal.DeleteAccountResult.DeleteAccountErrorType
import com.rennonix.auth.internal.DeleteAccountResult.DeletionEffective.Deferred
import com.rennonix.auth.internal.DeleteAccountResult.DeletionEffective.Delayed
import com.rennonix.auth.internal.DeleteAccountResult.DeletionEffective.Immediately
import com.rennonix.auth.internal.DeleteAccountResult.DeletionEffective.Unknown

/**
 * Asks the Loom API to delete the current user's account.
 */
class RealDeleteAccountWebService(private val loomApi: LoomApi) : SessionRefresher {
  override suspend fun refreshSession(): DeleteAccountResult {
    when (val result = loomApi.deleteAccount()) {
      is ApiResult.Success -> {
        return when(val data = result.value.deleteAccount){
          null -> DeleteAccountResult.DeleteAccountError(DeleteAccountErrorType.Other)
          else->when {
            data.asGenericError != null -> DeleteAccountResult.DeleteAccountError(DeleteAccountErrorType.Other)
            data.asUserNotAuthorizedError != null -> DeleteAccountResult.DeleteAccountError(DeleteAccountErrorType.UserNotAuthorizedError)
            data.asDeleteAccountPayload != null -> {
              val payload = data.asDeleteAccountPayload
              // A payload reporting success false still counts as an error, typed Other rather
              // than unauthorized.
              if (payload.success) {
                val deletionEffective = when (payload.effective) {
                  DeletionTiming.IMMEDIATELY -> Immediately
                  DeletionTiming.DELAYED -> Delayed
                  DeletionTiming.DEFERRED -> Deferred
                  // UNKNOWN__ is the Apollo catch-all for timing values this client's schema does
                  // not list, and mapping it keeps the when exhaustive without a fallback.
                  DeletionTiming.UNKNOWN__ -> Unknown
                }

                DeleteAccountResult.DeleteAccountSuccess(deletionEffective)
              } else {
                DeleteAccountResult.DeleteAccountError(DeleteAccountErrorType.Other)
              }
            }
            else-> DeleteAccountResult.DeleteAccountError(DeleteAccountErrorType.Other)
          }
        }
      }
      is ApiResult.Failure -> {
        return DeleteAccountResult.DeleteAccountError(DeleteAccountErrorType.Other)
      }
    }
  }
}
