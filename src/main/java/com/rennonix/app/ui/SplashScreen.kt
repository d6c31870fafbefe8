/*
 * Shows a centred logo while an effect picks the first destination. The checks run in order:
 * force-upgrade flag, then stored current user, then the account's first emitted value. Each path
 * calls one navigation callback and stops.
 */
package com.rennonix.app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.rennonix.commonui.LocalColors
import com.rennonix.featureflags.FeatureFlagKey
import di.AppComponentProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun SplashScreen(
    @DrawableRes logo: Int,
    navigateToLogin: () -> Unit,
    navigateToConcourse: () -> Unit,
    navigateToEmailVerification: () -> Unit,
    navigateToForceUpgrade: () -> Unit,
    navigateToRecordingGraph: () -> Unit,
    shouldNavigateToRecordingGraph: Boolean
) {
  val context = LocalContext.current

  // Keyed on Unit, the effect starts when the screen enters composition and is not restarted on
  // recomposition, so it keeps the callbacks and flag from that composition.
  LaunchedEffect(Unit) {
    // Picks the first screen from the force-upgrade flag, the logged in user and the account status.
    this.launch {
      val appDependencies: AppDependencies = AppComponentProvider.create(context)

      // first() suspends until the flag flow emits, and a true value sends the user to force
      // upgrade before any user lookup.
      val showForceUpgrade = appDependencies.featureFlags
          .hasFeatureFlag(FeatureFlagKey.SHOW_FORCE_UPGRADE)
          .first()

      if (showForceUpgrade) {
        navigateToForceUpgrade()
        return@launch
      }

      val userSession = appDependencies.userManager

      val currentUserData = userSession.getCurrentUser()
      if (currentUserData == null) {
        navigateToLogin()
        return@launch
      }

      // The cast throws if the object returned by the entry point does not implement
      // MainScreenUserDependencies.
      val appComponent = ComposeUtils.entryPoint(context) as MainScreenUserDependencies
      val userAccount = appComponent.userAccount().getUserAccount().first()
      if (userAccount != null) {
        // shouldNavigateToRecordingGraph is checked before status, so it wins even for accounts
        // that are not verified.
        if (shouldNavigateToRecordingGraph) {
          navigateToRecordingGraph()
        } else if (userAccount.status.status == "verified") {
          navigateToConcourse()
        } else {
          navigateToEmailVerification()
        }
      } else {
        // A logged-in user with no account is deleted by the stored id and is then sent to
        // login.
        Timber.w("Why is there no user account, but there is a logged in user?")
        userSession.deleteUser(currentUserData.userId)
        navigateToLogin()
      }
    }
  }

  Box(
      modifier = Modifier.background(
          color = LocalColors.current.colorSlot13
      ).fillMaxSize(),
      contentAlignment = Alignment.Center
  ) {
    Image(
        painter = painterResource(logo),
        contentDescription = null
    )
  }
}
