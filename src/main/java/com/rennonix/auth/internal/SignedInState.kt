/*
 * Either a known boolean sign-in state or the single UnknownSignedInState object.
 */
package com.rennonix.auth.internal

sealed class SignedInState {
  object UnknownSignedInState : SignedInState()
  class KnownSignedInState(val signedIn: Boolean) : SignedInState()
}
