package com.rennonix.comments.ui.input

import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger
import app.navigation.links.UrlHandler

/**
 * Supplies the collaborators the comment input needs from its host.
 */
interface CommentInputDependencies {
    fun permissionChecker(): CommentInputViewModelFactory
    fun analytics(): AnalyticsLogger
    fun imageLoader(): ImageLoader
    fun featureFlags(): UrlHandler
}
