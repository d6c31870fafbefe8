package com.rennonix.login

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.login.ui.EmailVerificationViewModelFactory
import com.rennonix.usermanagement.UserAccount

/**
 * What the email verification screen takes from the signed-in user's component.
 */
internal interface EmailVerificationDependencies {
    fun analyticsLogger(): AnalyticsLogger

    fun emailVerificationViewModelFactory(): EmailVerificationViewModelFactory

    /** The signed-in user, whose address the verification email goes to. */
    fun signedInUserAccount(): UserAccount
}
