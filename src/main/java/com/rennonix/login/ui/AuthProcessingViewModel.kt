package com.rennonix.login.ui

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.config.AppInfo
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.auth.AuthService
import com.rennonix.login.ui.internal.AuthResultProcessor
import com.rennonix.usermanagement.UserSession
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

/** ViewModel for processing auth callbacks from deep links */
class AuthProcessingViewModel @AssistedInject constructor(
  @Assisted initialState: AuthProcessingViewState,
  @Assisted authAction: AuthAction,
  internal val authService: AuthService,
  userManager: UserSession,
  analyticsLogger: AnalyticsLogger,
  appInfo: AppInfo,
) : MavericksViewModel<AuthProcessingViewState>(initialState) {

  /**
   * Built once per view model and bound to the authAction taken from the navigation args.
   */
  internal val authFlow = AuthResultProcessor(
    appInfo,
    userManager,
    analyticsLogger,
    authAction,
  )

  /** Completes the login from an auth callback URL and flags the next destination. */
  fun processAuthCallback(callbackUrl: String) {
    // Runs in viewModelScope, so the login is cancelled if the view model is cleared.
    viewModelScope.launch {
      // A sign-up goes on to the segmentation survey, a login to the concourse, a failure back
      // to the login graph with an alert.
      loginOrCreateAccount(callbackUrl)
    }
  }

  /** Lets the auth flow of this view model, written apart from it, set its state. */
  internal fun updateState(reducer: AuthProcessingViewState.() -> AuthProcessingViewState) = setState(reducer)

  companion object : MavericksViewModelFactory<AuthProcessingViewModel, AuthProcessingViewState> {
    override fun create(viewModelContext: ViewModelContext, state: AuthProcessingViewState): AuthProcessingViewModel {
      val entryPoint = ComposeUtils.dependencies<AuthProcessingDependencies>(viewModelContext.activity)
      // authAction comes from AuthProcessingNavArgs, which the screen supplies through
      // argsFactory.
      return entryPoint.authViewModelFactory().create(state, viewModelContext.args<AuthProcessingNavArgs>().authAction)
    }
  }
}
