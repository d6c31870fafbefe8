package com.rennonix.login.ui

/**
 * Steps of the email verification screen that the screen reports back to its view model.
 */
enum class EmailVerificationState {
    /** The notice that a verification email was sent has been shown. */
    EMAIL_SENT_ACKNOWLEDGED
}
