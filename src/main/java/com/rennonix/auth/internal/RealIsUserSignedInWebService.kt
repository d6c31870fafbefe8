package com.rennonix.auth.internal

import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

/**
 * Queries the Loom API to see if we're a signed in user
 */
class RealIsUserSignedInWebService(
  private val loomApi: LoomApi
) : IsUserSignedInWebService {

  override suspend fun isUserSignedIn(): SignedInState {
    // Any failure becomes Unknown rather than signed out, so a network error is not reported as a
    // sign-out.
    return when (val workspaceResult = loomApi.getCurrentWorkspace()) {
      is ApiResult.Success -> SignedInState.KnownSignedInState(workspaceResult.value)
      is ApiResult.Failure -> SignedInState.UnknownSignedInState
    }
  }
}
