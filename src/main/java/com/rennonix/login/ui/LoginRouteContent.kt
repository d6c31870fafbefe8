/*
 * Resolves what the login screen must process and shows it. It reads a deep-link URI and an
 * account-created flag from the back-stack arguments, and picks an auth action from transient
 * storage or from that flag. It passes these, with three navigation actions, to
 * AuthProcessingScreen, and runs a disposable effect tied to the transient auth state.
 */
package com.rennonix.login.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import auth.login.AuthActionStorage
import timber.log.Timber

/**
 * Content for the user-facing login screen.
 */
@Composable
fun AnimatedVisibilityScope.LoginRouteContent(
    backStackEntry: NavBackStackEntry,
    transientAuthState: AuthActionStorage,
    navigateToConcourse: (navOptions: NavOptions) -> Unit,
    navOptions: NavOptions,
    navigateToSegmentationSurvey: (navOptions: NavOptions) -> Unit,
    navigateToLoginGraph: (navOptions: NavOptions) -> Unit
) {

    // remember keeps this value for the life of the composition. checkNotNull throws
    // IllegalStateException if the entry carries no arguments.
    val backStackArgs: Bundle = remember {
        checkNotNull(backStackEntry.arguments)
    }

    val deepLinkIntentUri: Uri? = remember {
        // API 33 and above use the typed getParcelable overload, and older versions use the
        // deprecated untyped one. If no intent is stored, the URI is null.
        val deepLinkIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backStackArgs.getParcelable<Intent>(
                NavController.KEY_DEEP_LINK_INTENT,
                Intent::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            backStackArgs.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)
        }

        deepLinkIntent?.data
    }

    val isFromAccountCreationFlow = remember {
        backStackArgs.getBoolean("accountCreated", false)
    }

    val authAction = remember {

        // A stored action takes priority. Only a null load falls back to the flag, which gives
        // SIGNUP when true and LOGIN otherwise.
        transientAuthState.loadAction() ?: run {
            Timber.i("AuthAction is null, using accountCreated query param to determine fallback")

            // If we didn't get an auth action from the transient auth state, try grabbing it from the "accountCreated" query parameter
            when {
                isFromAccountCreationFlow -> AuthAction.SIGNUP
                else -> AuthAction.LOGIN
            }
        }
    }

    val concourseAction = NavigateToConcourseAction(navigateToConcourse, navOptions)
    val segmentationSurveyAction = NavigateToSegmentationSurveyAction(navigateToSegmentationSurvey, navOptions)
    val loginGraphAction = NavigateToLoginGraphAction(navigateToLoginGraph, navOptions)

    AuthProcessingScreen(
        authAction = authAction,
        fullUri = deepLinkIntentUri,
        navigateToConcourse = concourseAction,
        navigateToSegmentationSurvey = segmentationSurveyAction,
        navigateToLoginGraph = loginGraphAction,
    )

    // Because the key is Unit, the effect starts once when this content enters composition and is
    // disposed when it leaves.
    DisposableEffect(Unit, DisposableTransientAuthStateEffect(transientAuthState))
}
