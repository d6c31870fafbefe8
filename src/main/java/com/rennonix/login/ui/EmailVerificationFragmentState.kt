package com.rennonix.login.ui

/*
 * The view state of the email verification screen under the names EmailVerificationFragment
 * renders it by.
 */

/** The account is verified, and the screen moves on. */
internal val EmailVerificationViewState.isVerified: Boolean get() = navigateToSurvey

/** The user signed out, and the activity starts again. */
internal val EmailVerificationViewState.restartApp: Boolean get() = restartActivity

/** The address the verification email goes to. */
internal val EmailVerificationViewState.email: String get() = userEmail

/** A verification email was just sent. */
internal val EmailVerificationViewState.showSentToast: Boolean get() = verificationEmailSent

/** No verification error to show. */
internal val EmailVerificationViewState.showValidState: Boolean get() = !showErrorState
