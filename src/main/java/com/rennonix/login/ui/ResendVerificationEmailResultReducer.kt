/*
 * Records that a verification email was sent by setting verificationEmailSent to true, keeping the
 * other fields.
 */
package com.rennonix.login.ui

internal object ResendVerificationEmailResultReducer : (EmailVerificationViewState) -> EmailVerificationViewState {
    override fun invoke(state: EmailVerificationViewState): EmailVerificationViewState  {
        return state.copy(verificationEmailSent = true)
    }
}
