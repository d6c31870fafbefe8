package com.rennonix.app.ui

import androidx.navigation.NavHostController
import app.navigation.links.UrlHandler

/**
 * Hands the URL to the URL handler: share links open in the app, other links in another app.
 */
fun openUrl(
    activity: MainActivity,
    navController: NavHostController,
    urlNavigator: UrlHandler,
    url: String,
) {
    urlNavigator.handleUrl(url, navController, activity)
}
