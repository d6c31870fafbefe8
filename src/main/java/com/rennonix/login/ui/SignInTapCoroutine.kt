/*
 * Suspends while the given sign-in handler runs once, returning when it completes.
 */
package com.rennonix.login.ui

private suspend fun SignInTapCoroutine(
  onSignInTapped: suspend () -> Unit
) {
  onSignInTapped.invoke()
}
