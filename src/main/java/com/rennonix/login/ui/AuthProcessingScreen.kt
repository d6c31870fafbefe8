/*
 * Shows only an error display while it hands a matching callback URI to the view model and watches
 * three navigation flags in its state. The view model is keyed by the auth action through its nav
 * args, and the server config comes from the app's dependency entry point.
 */
package com.rennonix.login.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.app.ui.AppDependencies
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonui.ErrorDisplay

@Composable
fun AuthProcessingScreen(
  authAction: AuthAction,
  fullUri: Uri?,
  viewModel: AuthProcessingViewModel = mavericksViewModel(argsFactory = { AuthProcessingNavArgs(authAction = authAction) }),
  navigateToConcourse: () -> Unit,
  navigateToSegmentationSurvey: () -> Unit,
  navigateToLoginGraph: () -> Unit
) {
  val context = LocalContext.current
  val entryPoint = remember { ComposeUtils.entryPoint(context) }
  val serverConfig = remember { (entryPoint as AppDependencies).serverConfig }
  val alertViewState by viewModel.collectAsState(AuthProcessingViewState::alertViewState)
  val concourseState by viewModel.collectAsState(AuthProcessingViewState::navigateToConcourse)
  val segmentationSurveyState by viewModel.collectAsState(AuthProcessingViewState::navigateToSegmentationSurvey)
  val loginGraphState by viewModel.collectAsState(AuthProcessingViewState::navigateToLoginGraph)

  LaunchedEffect(fullUri) {
    val uriString = fullUri?.toString()
    // Only the fixed token scheme or the server's mobile callback path is processed; a null or any
    // other URI leaves the screen idle.
    if (uriString != null && (uriString.startsWith("acme://auth?token=") || uriString.startsWith("${serverConfig.loomBaseUri}/mobile_auth_callback"))) {
      viewModel.processAuthCallback(uriString)
    }
  }
  
  // Checked in order, so if several flags are true the concourse wins over the survey, and the
  // survey over the login graph.
  LaunchedEffect(concourseState, segmentationSurveyState, loginGraphState) {
    if (concourseState) {
      navigateToConcourse()
    } else if (segmentationSurveyState) {
      navigateToSegmentationSurvey()
    } else if (loginGraphState) {
      navigateToLoginGraph()
    }
  }
  
  // The clear callback does nothing, so an alert stays until the view model changes the state.
  ErrorDisplay(errorState = alertViewState, clearErrorState = {})
}
