package com.rennonix.app.ui

import androidx.navigation.NavHostController
import app.config.ServerConfig
import app.navigation.links.UrlHandler

class OpenServerSecondaryUrlLambda(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val urlNavigator: UrlHandler,
    private val serverConfig: ServerConfig,
) : () -> Unit {

    override fun invoke() {
        // Same as the primary variant except it opens supportArticleUrl, read on every call.
        openUrl(activity, navController, urlNavigator, serverConfig.supportArticleUrl)
    }
}
