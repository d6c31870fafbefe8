/*
 * Sets verificationEmailSent back to false, undoing ResendVerificationEmailResultReducer and
 * keeping every other state field.
 */
package com.rennonix.login.ui

internal object ClearLoadingStateReducer : (EmailVerificationViewState) -> EmailVerificationViewState {
    override fun invoke(state: EmailVerificationViewState): EmailVerificationViewState  {
        return state.copy(verificationEmailSent = false)
    }
}
