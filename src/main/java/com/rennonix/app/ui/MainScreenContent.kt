/*
 * Builds the app's navigation host and turns the activity, nav controller, URL handler and server
 * config into the plain callbacks the host expects. The host reaches platform actions only through
 * these callbacks.
 */
package com.rennonix.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.rennonix.analytics.AnalyticsLogger
import app.config.ServerConfig
import app.navigation.links.UrlHandler

@Composable
fun MainScreenContent(
    navController: NavHostController,
    activity: MainActivity,
    analyticsLogger: AnalyticsLogger,
    urlNavigator: UrlHandler,
    serverConfig: ServerConfig
) {
    // Every helper here receives activity. The link openers also receive navController and
    // urlNavigator, and the two help entries add serverConfig. openPlayStore builds its
    // OpenUrlLambda only when the callback runs, then opens the store link through the same path
    // as openUrl. The three navigation callbacks near the end are read directly from activity
    // properties.
    AppNavHost(
        navController = navController,
        openMailApp = OpenEmailAppFunction(activity),
        restartActivity = RestartTaskFunction(activity),
        openUrl = OpenUrlLambda(activity, navController, urlNavigator),
        showNewCommentBottomSheet = OpenCommentInputAtTimestamp(activity),
        showReplyToCommentBottomSheet = OpenCommentInputForThread(activity),
        openPermissionsSettings = OpenAppSettingsFunction(activity),
        showHelp = OpenServerPrimaryUrlLambda(activity, navController, urlNavigator, serverConfig),
        showNotificationHelpCenterArticle = OpenServerSecondaryUrlLambda(activity, navController, urlNavigator, serverConfig),
        openPlayStore = {
            OpenUrlLambda(activity, navController, urlNavigator)("https://play.google.com/store/apps/details?id=com.rennonix.android")
        },
        finishActivity = FinishActivityAction2(activity),
        navigateToMyLooms = activity.showMyLooms,
        navigateToRecordingGraph = activity.showRecordingDeck,
        showRecordingError = activity.showRecordingError,
        analyticsLogger = analyticsLogger
    )
}
