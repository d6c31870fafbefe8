package com.rennonix.login.ui

/**
 * Only resets verificationEmailSent to false, and every other field is kept.
 */
internal object ClearLoadingStateReducer : (EmailVerificationState) -> EmailVerificationState {
    override fun invoke(state: EmailVerificationState): EmailVerificationState  {
        return state.copy(verificationEmailSent = false)
    }
}
