package com.rennonix.app.ui

import androidx.navigation.NavHostController
import app.config.ServerConfig
import app.navigation.links.UrlHandler

class OpenServerPrimaryUrlLambda(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val urlNavigator: UrlHandler,
    private val serverConfig: ServerConfig,
) : () -> Unit {

    override fun invoke() {
        // Reads supportBaseUrl on every call rather than capturing it at construction.
        openUrl(activity, navController, urlNavigator, serverConfig.supportBaseUrl)
    }
}
