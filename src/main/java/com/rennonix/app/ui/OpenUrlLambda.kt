/*
 * Adapts openUrl into a one-argument function by capturing the activity, nav controller and URL
 * handler once, at construction.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import app.navigation.links.UrlHandler

class OpenUrlLambda(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val urlNavigator: UrlHandler,
) : (String) -> Unit {

    override fun invoke(url: String) {
        openUrl(activity, navController, urlNavigator, url)
    }
}
