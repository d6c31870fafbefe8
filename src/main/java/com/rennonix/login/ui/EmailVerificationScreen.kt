/*
 * Shows the email verification screen driven by a Mavericks view model, switching between a
 * verify-your-email prompt and an error view. EmailVerificationScreen subscribes to five
 * properties of EmailVerificationViewState. Three boolean flags start one-shot side effects
 * (survey navigation, a toast, activity restart) inside LaunchedEffect blocks. The email and error
 * flag flow down, with the view model's sign-out and resend actions, into
 * EmailVerificationContent, which picks one of the two layouts. After the toast is shown, the
 * screen reports EMAIL_SENT_ACKNOWLEDGED back to the view model.
 */
package com.rennonix.login.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.android.R
import com.rennonix.commonui.ActionButton
import com.rennonix.commonui.AnnotatedTextParser
import com.rennonix.commonui.AnnotationStyleMapper
import com.rennonix.commonui.ClickableStringResource
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography

@Composable
internal fun EmailVerificationScreen(
    token: String? = null,
    // Scoped to the hosting back stack entry inside a navigation graph, else to the lifecycle
    // owner; a null token falls back to the entry's own arguments.
    viewModel: EmailVerificationViewModel = mavericksViewModel(argsFactory = { token }),
    openMailApp: () -> Unit,
    navigateToSurvey: () -> Unit,
    restartActivity: () -> Unit
) {
    val context = LocalContext.current
    // Each collectAsState call reads a single property of the view state, so each delegated value
    // updates only when its own property changes.
    val showError by viewModel.collectAsState(EmailVerificationViewState::showErrorState)
    val userEmail by viewModel.collectAsState(EmailVerificationViewState::userEmail)
    val navigateToSurveyState by viewModel.collectAsState(EmailVerificationViewState::navigateToSurvey)
    val verificationEmailSent by viewModel.collectAsState(EmailVerificationViewState::verificationEmailSent)
    val restartActivityState by viewModel.collectAsState(EmailVerificationViewState::restartActivity)

    // The effect is keyed on the flag's value, so it restarts only when the value changes, not on
    // every recomposition. For example, false then true calls navigateToSurvey once, and it stays
    // at one call while the flag remains true. A flag that is already true on first composition
    // also fires.
    LaunchedEffect(navigateToSurveyState) {
        if (navigateToSurveyState) {
            navigateToSurvey()
        }
    }

    // The toast is shown before the acknowledgement is sent, so the view model hears of it only
    // once the message has been queued. The next change of verificationEmailSent restarts this
    // effect; only a change back to true shows another toast.
    LaunchedEffect(verificationEmailSent) {
        if (verificationEmailSent) {
            Toast.makeText(context, R.string.verification_email_sent, Toast.LENGTH_LONG).show()
            viewModel.updateVerificationState(EmailVerificationState.EMAIL_SENT_ACKNOWLEDGED)
        }
    }

    // Like the survey effect, this calls restartActivity once per switch of the flag to true, and
    // never while it is false.
    LaunchedEffect(restartActivityState) {
        if (restartActivityState) {
            restartActivity()
        }
    }

    // Sign-out and resend are passed as references to view-model methods, so the content
    // composables stay free of any view-model type and can be shown with plain values.
    EmailVerificationContent(
        userEmail = userEmail,
        errorState = showError,
        onOpenMailApp = openMailApp,
        onSignOut = viewModel::startSignOut,
        onResendEmail = viewModel::resendVerificationEmail
    )
}

@Composable
fun EmailVerificationContent(
    userEmail: String,
    errorState: Boolean,
    onOpenMailApp: () -> Unit,
    onSignOut: () -> Unit,
    onResendEmail: () -> Unit,
) {
    // Inside the error layout, sign-out is the only action offered, and userEmail is not shown.
    if (errorState) {
        VerificationErrorContent(onSignOut)
    } else {
        VerifyEmailContent(userEmail, onOpenMailApp, onSignOut, onResendEmail)
    }
}

@Composable
fun VerificationErrorContent(
    onSignOut: () -> Unit,
) {
    // The whole error column scrolls, the sign-out button included.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth().verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(100.dp))
        Image(painter = painterResource(R.drawable.ic_verification_error),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(56.dp))
        Text(
            stringResource(R.string.verification_error),
            style = descriptionTextStyle()
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            stringResource(R.string.verification_error_subtitle),
            modifier = Modifier
                .padding(end = 36.dp),
            style = titleTextStyle()
        )
        ActionButton(
            text = stringResource(R.string.verification_error_sign_out),
            modifier = Modifier.padding(vertical = 32.dp),
            onTapped = onSignOut
        )
    }
}

@Composable
fun VerifyEmailContent(
    userEmail: String,
    onOpenMailApp: () -> Unit,
    onSignOut: () -> Unit,
    onResendEmail: () -> Unit
) {
    // SpaceBetween puts the scrolling text block first and the mail-app button last within
    // whatever height this column is given.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(100.dp))
            Image(
                painter = painterResource(R.drawable.ic_verify_email),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                stringResource(R.string.we_need_to_verify_your_email),
                style = descriptionTextStyle()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // userEmail is put into the resource string before parsing, so AnnotatedTextParser
            // receives the whole formatted text, inserted address included.
            Text(
                AnnotatedTextParser.parse(stringResource(R.string.verify_email_sub, userEmail), AnnotationStyleMapper),
                modifier = Modifier
                    .padding(end = 36.dp),
                style = titleTextStyle()
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                stringResource(R.string.didn_t_receive_the_email),
                style = LocalLoomTypography.current.sansMedium.copy(
                    color = LocalLoomColors.current.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            ClickableStringResource(
                R.string.resend_or_signout,
                Modifier.padding(end = 104.dp),
                LocalLoomTypography.current.sansRegular.copy(
                    color = LocalLoomColors.current.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                )
            ) {
                // The lambda receives an integer index. 0 resends the email, 1 signs out, and any
                // other value throws IllegalStateException through error, so resend_or_signout
                // must produce only those two indices.
                when (it) {
                    0 -> onResendEmail()
                    1 -> onSignOut()
                    else -> error("Unexpected index")
                }
            }
        }
        // The button sits outside the inner scrolling column, so it does not scroll away with the
        // text above it.
        ActionButton(
            text = stringResource(R.string.open_mail_app),
            modifier = Modifier.padding(vertical = 32.dp),
            onTapped = onOpenMailApp
        )
    }
}
