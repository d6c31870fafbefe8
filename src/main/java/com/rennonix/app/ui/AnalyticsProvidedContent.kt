/*
 * Wraps the bottom-sheet host in a composition scope that exposes the given analytics logger, then
 * passes every argument unchanged to BottomSheetContent.
 */
package com.rennonix.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.rennonix.analytics.AnalyticsLogger
import app.config.ServerConfig
import app.navigation.links.UrlHandler
import analytics.LocalAnalyticsLogger
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun AnalyticsProvidedContent(
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    analyticsLogger: AnalyticsLogger,
    activity: MainActivity,
    serverConfig: ServerConfig,
    urlNavigator: UrlHandler
) {
    // Composables below this point can read the logger from LocalAnalyticsLogger instead of taking
    // it as a parameter.
    CompositionLocalProvider(LocalAnalyticsLogger provides analyticsLogger) {
        // The same logger is also passed explicitly, so the screens below get it both as a
        // parameter and through the composition local.
        BottomSheetContent(
            navController = navController,
            bottomSheetNavigator = bottomSheetNavigator,
            analyticsLogger = analyticsLogger,
            activity = activity,
            serverConfig = serverConfig,
            urlNavigator = urlNavigator
        )
    }
}
