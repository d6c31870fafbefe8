package com.rennonix.auth.internal

/**
 * Ask the Loom API if we're a signed in user.
 */
interface IsUserSignedInWebService {
  /**
   * Returns UnknownSignedInState when the answer could not be determined.
   */
  suspend fun isUserSignedIn(): SignedInState
}
