/*
 * Places the main screen inside a modal bottom sheet layout that the given navigator drives, so
 * destinations owned by that navigator show as sheets over MainScreenContent.
 */
package com.rennonix.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.rennonix.analytics.AnalyticsLogger
import app.config.ServerConfig
import app.navigation.links.UrlHandler
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun BottomSheetContent(
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    analyticsLogger: AnalyticsLogger,
    activity: MainActivity,
    serverConfig: ServerConfig,
    urlNavigator: UrlHandler
) {
    // Sheet destinations only render here if this navigator is the one registered with the
    // NavHostController that MainScreenContent uses.
    ModalBottomSheetLayout(bottomSheetNavigator = bottomSheetNavigator) {
        // Everything except the navigator is forwarded unchanged.
        MainScreenContent(
            navController = navController,
            activity = activity,
            analyticsLogger = analyticsLogger,
            urlNavigator = urlNavigator,
            serverConfig = serverConfig
        )
    }
}
