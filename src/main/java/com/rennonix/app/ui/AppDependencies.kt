/*
 * Lists the app-wide objects that a single holder must supply on top of what AnalyticsComponent
 * requires: feature flags, the AuthActionStorage exposed as appRouter, server settings, URL
 * handling, the user session and the library view-model factory.
 */
package com.rennonix.app.ui

import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.usermanagement.UserSession
import app.config.ServerConfig
import app.navigation.links.UrlHandler
import auth.login.AuthActionStorage
import com.rennonix.mylibrary.ui.MyLibraryViewModelFactory

interface AppDependencies : AnalyticsComponent {
    val featureFlags: FeatureFlagProvider
    val appRouter: AuthActionStorage
    val serverConfig: ServerConfig
    val urlHandler: UrlHandler
    val userManager: UserSession
    val myLibraryViewModelFactory: MyLibraryViewModelFactory
}
