/*
 * Opens the web login or signup page in a Custom Tab. It builds the page address from the server
 * base URI and a feature flag, records the chosen action and logs an analytics event. It then
 * starts the browser, turning a missing browser or a security refusal into a toast.
 */
package com.rennonix.login.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import auth.login.AuthActionStorage
import auth.AuthUILoaded
import auth.SignUpAuthUILoaded
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.android.R
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import app.config.ServerConfig
import kotlinx.coroutines.flow.first
import timber.log.Timber
import java.net.URL

/**
 * Suspends until the flag flow emits its first value, so the flag is read once per call rather
 * than observed.
 */
internal suspend fun navigateToWebAuth(
    featureFlagManager: FeatureFlagProvider,
    serverConfig: ServerConfig,
    transientAuthState: AuthActionStorage,
    analyticsLogger: AnalyticsLogger,
    context: Context,
    action: AuthAction,
) {
    // When the flag is on, the web auth page is asked for the v2 redirect.
    val requestsVerifiedCallback = featureFlagManager
        .hasFeatureFlag(FeatureFlagKey.AUTH_REQUEST_VERIFIED_CALLBACK)
        .first()

    // Relative paths are resolved against loomBaseUri by java.net.URL rules, so a base without a
    // trailing slash has its last segment replaced.
    val authUrl = when (action) {
        AuthAction.LOGIN -> URL(serverConfig.loomBaseUri, "client/login")
        AuthAction.SIGNUP -> URL(serverConfig.loomBaseUri, "signup")
    }

    val authUrlWithParams = StringBuilder()
        .apply {
            // With the flag on, the query ends in &redirect_version=v2; with it off, it stops
            // after app_source.
            append("$authUrl?for_ios=true&app_source=mobile_android")
            if (requestsVerifiedCallback) {
                append("&redirect_version=v2")
            }
        }
        .toString()

    // The action is stored and the event logged before the launch attempt, so both happen even
    // when no browser opens.
    transientAuthState.saveAction(action)
    if (action == AuthAction.SIGNUP) {
        analyticsLogger.log(SignUpAuthUILoaded("launched", 1))
    } else {
        analyticsLogger.log(AuthUILoaded("launched"))
    }
    // Only these two exceptions are caught; any other startActivity failure propagates to the
    // caller.
    try {
        val intent = CustomTabsIntent
            .Builder()
            .build()
        intent.intent.data = Uri.parse(authUrlWithParams)
        context.startActivity(
            intent.intent,
            intent.startAnimationBundle,
        )
    } catch (e: ActivityNotFoundException) {
        Toast
            .makeText(
                context,
                R.string.login_error_no_web_browsers_toast_message,
                Toast.LENGTH_SHORT,
            )
            .show()
    } catch (e: SecurityException) {
        Toast
            .makeText(
                context,
                R.string.login_error_browser_throwing_exception,
                Toast.LENGTH_LONG,
            )
            .show()
        Timber.i("Could not open browser for login: ${e.message}")
    }
}
