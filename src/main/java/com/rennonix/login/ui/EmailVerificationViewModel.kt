package com.rennonix.login.ui

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.dependenciesOf
import com.rennonix.auth.AuthService
import com.rennonix.login.EmailVerificationDependencies
import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Watches the account's verification status and resends verification emails to the current user's
 * address.
 */
internal class EmailVerificationViewModel (
    initialState: EmailVerificationViewState,
    private val userAccountRepository: UserAccountRepository,
    private val userProfile: UserAccount,
    private val userManager: UserSession,
    internal val authService: AuthService,
    verificationToken: String?
) : MavericksViewModel<EmailVerificationViewState>(initialState) {

    internal var userAccountJob: Job? = null

    /**
     * FetchUserAccountResultReducer sets navigateToSurvey once the fetched account's status is
     * verified.
     */
    init {
        viewModelScope.launch {
            userAccountJob = userAccountRepository.getUserAccount().execute(reducer = FetchUserAccountResultReducer)
        }

        // Verification only starts when a token was passed in as view model arguments.
        if (verificationToken != null) {
            viewModelScope.launch { with(VerifyEmailLambda) { verifyEmail(verificationToken) } }
        }
    }

    suspend fun removeCurrentUser() {
        if(!userManager.deleteUser(userProfile.userId)){
            Timber.e("Failed to removed user")
        }
    }

    /**
     * verificationEmailSent is set only after sendEmailVerification returns, so if it throws the
     * flag stays unchanged.
     */
    fun resendVerificationEmail() {
        viewModelScope.launch {
            authService.sendEmailVerification(userProfile.email)
            setState(ResendVerificationEmailResultReducer)
        }
    }

    /** Signs the user out and then asks for the activity to restart. */
    fun startSignOut() {
        viewModelScope.launch { with(SignOutLambda) { signOut() } }
    }

    /** Clears the user's stored data and takes the user out of the session. */
    internal suspend fun performSignOut() {
        authService.clearUserData(userProfile.userId)
        removeCurrentUser()
    }

    /**
     * Fetches the account again after the address was verified and watches it anew, so the
     * verified status leads on to the survey.
     */
    internal suspend fun refreshUserAccount() {
        userAccountRepository.refreshUserAccountFromServerSuspending()
        userAccountJob?.cancel()
        userAccountJob = userAccountRepository.getUserAccount().execute(reducer = FetchUserAccountResultReducer)
    }

    /** Records that the screen has shown the email-sent notice, so it is not shown again. */
    fun updateVerificationState(state: EmailVerificationState) {
        if (state == EmailVerificationState.EMAIL_SENT_ACKNOWLEDGED) {
            setState { copy(verificationEmailSent = false) }
        }
    }

    /** Lets the sign-out and verification steps, written apart from this class, set its state. */
    internal fun updateState(reducer: EmailVerificationViewState.() -> EmailVerificationViewState) = setState(reducer)

    companion object EmailVerificationViewModelFactory : MavericksViewModelFactory<EmailVerificationViewModel, EmailVerificationViewState> {
        override fun create(viewModelContext: ViewModelContext, state: EmailVerificationViewState): EmailVerificationViewModel? {
            // Arguments that are not a String become null, so no verification starts.
            val arguments = viewModelContext.args as? String
            val dependencies = viewModelContext.activity.dependenciesOf<EmailVerificationDependencies>()
            return dependencies.emailVerificationViewModelFactory().create(state, arguments)
        }

         override fun initialState(viewModelContext: ViewModelContext): EmailVerificationViewState? {
            val dependencies = viewModelContext.activity.dependenciesOf<EmailVerificationDependencies>()
            // The starting state takes its address from the signed-in user.
            return EmailVerificationViewState(userEmail = dependencies.signedInUserAccount().email)
         }
    }
}
