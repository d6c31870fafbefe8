/*
 * Runs the web login or sign-up step for an AuthProcessingViewModel: it logs a start event, hands
 * the redirect URL to the auth service, then gives the result and two state updaters to the auth
 * flow's result processing. The success updater sets a navigation flag chosen by the AuthAction,
 * while the error updater sends the user back to the login graph and attaches a modal alert that
 * matches the error.
 */
package com.rennonix.login.ui

import com.rennonix.android.R
import com.rennonix.commonui.AlertInfo.ModalAlertInfo
import com.rennonix.login.ui.internal.AuthResultProcessor
import auth.login.RecordingResumeEvent
import auth.login.SignupEvent

internal suspend fun AuthProcessingViewModel.loginOrCreateAccount(authUrl: String) {
    val useCase = authFlow

    when (useCase.authAction) {
        AuthAction.SIGNUP -> useCase.analytics.log(RecordingResumeEvent("started", 1))
        else -> useCase.analytics.log(SignupEvent("started"))
    }

    val result = authService.loginOrCreateAccountWithRedirectUrl(authUrl)
    useCase.processAuthResult(
        authResult = result,
        authActionStateUpdater = { authAction ->
            if (authAction == AuthAction.SIGNUP) {
                updateState { copy(navigateToSegmentationSurvey = true) }
            } else {
                updateState { copy(navigateToConcourse = true) }
            }
        },
        authErrorStateUpdater = { error ->
            updateState {
                // Setting the login graph flag and the alert in one copy means observers never see
                // the navigation without its alert.
                copy(
                    navigateToLoginGraph = true,
                    alertViewState = when (error) {
                        // With no else branch, this when expression compiles only while these
                        // three results cover every error the updater can receive.
                        AuthResultProcessor.ProcessResult.SsoRequired -> modalAlert(
                            titleResId = R.string.sso_required_dialog_title,
                            messageResId = R.string.sso_required_dialog_message
                        )
                        is AuthResultProcessor.ProcessResult.Failed -> modalAlert(
                            titleResId = R.string.login_error_dialog_title,
                            messageResId = R.string.login_error_dialog_no_network
                        )
                        AuthResultProcessor.ProcessResult.Blocked -> modalAlert(
                            titleResId = R.string.login_error_dialog_loommate_user_internal_title,
                            messageResId = R.string.login_error_dialog_loommate_use_internal
                        )
                    }
                )
            }
        }
    )
}

/** A modal alert with a title and a message, both string resources. */
private fun modalAlert(titleResId: Int, messageResId: Int): ModalAlertInfo =
    ModalAlertInfo.ModalAlertInfoFactory.ofMessageRes(title = titleResId, message = messageResId)
