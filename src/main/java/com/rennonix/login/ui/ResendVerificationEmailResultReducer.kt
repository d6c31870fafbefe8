package com.rennonix.login.ui

/**
 * Marks that a verification email was sent, and ClearLoadingStateReducer resets it.
 */
internal object ResendVerificationEmailResultReducer : (EmailVerificationState) -> EmailVerificationState {
    override fun invoke(state: EmailVerificationState): EmailVerificationState  {
        return state.copy(verificationEmailSent = true)
    }
}
