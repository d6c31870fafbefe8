/*
 * Turns an AuthService.AuthResult into analytics events, log lines and exactly one UI callback. In
 * processAuthResult, any result other than LoggedIn is tracked through trackResult and passed to
 * authErrorStateUpdater as a ProcessResult. A LoggedIn result is either blocked for employee
 * accounts or logged as a success, added to the UserSession and passed to authActionStateUpdater.
 * The authAction given at construction chooses which analytics event is sent on both paths.
 */
package com.rennonix.login.ui.internal

import app.config.AppInfo
import auth.login.toErrorCode
import auth.login.FailedUnifiedEvent
import auth.login.LogoutEvent
import auth.login.RecordingFailedEvent
import auth.login.RecordingStopEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.auth.AuthService
import com.rennonix.login.ui.AuthAction
import com.rennonix.login.ui.AuthActionStateUpdater
import com.rennonix.login.ui.AuthErrorStateUpdater
import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserSession
import timber.log.Timber

class AuthResultProcessor(
    appInfo: AppInfo,
    private val userManagement: UserSession,
    internal val analytics: AnalyticsLogger,
    internal val authAction: AuthAction
) {
    /**
     * These are the error outcomes passed to authErrorStateUpdater: Failed is a class, so each
     * failure makes a new instance, while Blocked and SsoRequired are single objects.
     */
    sealed class ProcessResult {
        class Failed : ProcessResult()
        object Blocked : ProcessResult()
        object SsoRequired : ProcessResult()
    }

    /**
     * Tracks the result of an auth attempt
     */
    fun trackResult(authResult: AuthService.AuthResult) {
        val errorCode = authResult.toErrorCode()
        // The detail is set only for InvalidOrMissingToken, so every other result is logged with a
        // null detail.
        val detail = (authResult as? AuthService.AuthResult.InvalidOrMissingToken)?.detail

        // SIGNUP attempts log RecordingFailedEvent and any other action logs FailedUnifiedEvent,
        // both with the same code and detail.
        if (authAction == AuthAction.SIGNUP) {
            analytics.log(RecordingFailedEvent(errorCode, detail))
        } else {
            analytics.log(FailedUnifiedEvent(errorCode, detail))
        }
    }

    /**
     * Processes the result from auth
     * @param authErrorStateUpdater Invoked with the ProcessResult should the authResult be anything but LoggedIn.
     */
    internal suspend fun processAuthResult(
        authResult: AuthService.AuthResult,
        authActionStateUpdater: AuthActionStateUpdater,
        authErrorStateUpdater: AuthErrorStateUpdater
    ) {
        // Each failure branch logs its analytics event before the error updater runs.
        if (authResult !is AuthService.AuthResult.LoggedIn) {
            // A Timeout is reported to the UI as SsoRequired rather than Failed.
            if (authResult is AuthService.AuthResult.Timeout) {
                Timber.Forest.e("SSO Required Login Error")

                trackResult(authResult)
                authErrorStateUpdater(ProcessResult.SsoRequired)
            } else if (authResult is AuthService.AuthResult.NoToken) {
                Timber.Forest.e("Third Party Login Error: %s", null)

                trackResult(authResult)
                authErrorStateUpdater(ProcessResult.Failed())
            } else {
                val errorCode = authResult.toErrorCode()
                Timber.Forest.e("Third Party Login Error: %s", errorCode)

                trackResult(authResult)
                authErrorStateUpdater(ProcessResult.Failed())
            }
        } else {
            val user: UserAccount = authResult.user

            // True for addresses ending in the employee domain, except for the one shared app
            // address, which can still sign in.
            val isLoomEmail = user.email.endsWith("@company.example") && user.email != "mobile-app@company.example"
            // With the literal "264.2.2", contains(".1.") is false, so isDebug is true and the
            // block depends only on isLoomEmail.
            val isDebug = !"264.2.2".contains(".1.")
            // If the user is an employee, and it's a release build (no ".1." in
            // the version name), block the login and display a message.  Does not contain
            // ".1." indicates that it's final Beta or Production version.
            if (isLoomEmail && isDebug) {
                analytics.log(FailedUnifiedEvent("LOOMMATE_BLOCKED", null))
                authErrorStateUpdater(ProcessResult.Blocked)
                // Returning here skips the success event, addUser and authActionStateUpdater, so a
                // blocked user is never added to the session.
                return
            }

            if (authAction == AuthAction.SIGNUP) {
                analytics.log(RecordingStopEvent("succeeded", 1))
            } else {
                analytics.log(LogoutEvent("succeeded"))
            }

            // The account is added before authActionStateUpdater is told of the success.
            userManagement.addUser(user)

            // we have successfully logged in
            authActionStateUpdater(authAction)
        }
    }
}
