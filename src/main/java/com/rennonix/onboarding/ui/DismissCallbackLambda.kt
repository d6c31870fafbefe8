/*
 * Adapts a dismiss callback into a Function0 that forwards each call.
 */
package com.rennonix.onboarding.ui

private class DismissCallbackLambda(
  private val onDismiss: () -> Unit,
) : Function0<Unit> {
  public override operator fun invoke() {
    onDismiss.invoke()
  }
}
