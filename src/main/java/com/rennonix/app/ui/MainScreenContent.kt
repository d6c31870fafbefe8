package com.rennonix.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.commonui.restartActivity
import com.rennonix.permissions.openPermissionsSettings
import app.config.ServerConfig
import app.navigation.links.UrlHandler

/**
 * Wires activity actions and link handlers into AppNavHost; every navigation callback shares this
 * one navController.
 */
@Composable
fun MainScreenContent(
    navController: NavHostController,
    activity: MainActivity,
    analyticsLogger: AnalyticsLogger,
    urlNavigator: UrlHandler,
    serverConfig: ServerConfig
) {
    AppNavHost(
        navController = navController,
        onOpenEmail = { activity.openMailApp() },
        onRestartApp = { activity.restartActivity() },
        onOpenUrl = com.rennonix.app.ui.OpenUrlLambda(navController, urlNavigator),
        onOpenCommentsInput = activity::showNewCommentBottomSheet,
        onOpenCommentReplyInput = activity::showReplyToCommentBottomSheet,
        onOpenAppSettings = { activity.openPermissionsSettings() },
        onOpenAppBaseUrl = com.rennonix.app.ui.OpenServerPrimaryUrlLambda(navController, urlNavigator, serverConfig),
        onOpenAppSettingsBaseUrl = com.rennonix.app.ui.OpenServerSecondaryUrlLambda(navController, urlNavigator, serverConfig),
        onOpenPlayStoreLink = {
            openPlayStoreLink(activity, navController, urlNavigator, "https://play.google.com/store/apps/details?id=com.rennonix.android")
        },
        onFinishActivity = activity.FinishActivityAction(),
        onOpenMyLooms = activity.showMyLooms,
        onOpenRecordingDeck = activity.showRecordingDeck,
        onOpenRecordingError = activity.showRecordingError,
        analyticsLogger = analyticsLogger
    )
}
