/*
 * Declares the services the comment input obtains from its host: view-model creation, analytics,
 * image loading and link handling.
 */
package com.rennonix.comments.ui.input

import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger
import app.navigation.links.UrlHandler

internal interface CommentInputDependencies {
    fun commentInputViewModelFactory(): CommentInputViewModelFactory
    fun analyticsLogger(): AnalyticsLogger
    fun imageLoader(): ImageLoader
    fun urlNavigator(): UrlHandler
}
