/*
 * Binds one shared navOptions into the splash screen's zero-argument callbacks, so login,
 * concourse, email verification and the recording graph all open with the same options. The splash
 * logo resource is fixed here rather than chosen by the caller.
 */
package com.rennonix.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions
import com.rennonix.android.R

@Composable
fun SplashRouteContent(
    navigateToForceUpgrade: () -> Unit,
    shouldNavigateToRecordingGraph: Boolean,
    navigateToLogin: (NavOptions) -> Unit,
    navOptions: NavOptions,
    navigateToConcourse: (NavOptions) -> Unit,
    navigateToEmailVerification: (NavOptions) -> Unit,
    navigateToRecordingGraph: (NavOptions) -> Unit
) {
  // navigateToForceUpgrade is passed as it stands because it takes no options and so needs no
  // wrapping.
  SplashScreen(
      logo = R.drawable.ic_loom_splash,
      navigateToLogin = {
        navigateToLogin(navOptions)
      },
      navigateToConcourse = {
        navigateToConcourse(navOptions)
      },
      navigateToEmailVerification = {
        navigateToEmailVerification(navOptions)
      },
      navigateToForceUpgrade = navigateToForceUpgrade,
      navigateToRecordingGraph = {
        navigateToRecordingGraph(navOptions)
      },
      shouldNavigateToRecordingGraph = shouldNavigateToRecordingGraph
  )
}
