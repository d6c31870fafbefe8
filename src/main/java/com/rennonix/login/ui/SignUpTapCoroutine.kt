/*
 * Suspends while the given sign-up handler runs once, returning when it completes.
 */
package com.rennonix.login.ui

private suspend fun SignUpTapCoroutine(
  onSignUpTapped: suspend () -> Unit
) {
  onSignUpTapped.invoke()
}
