/*
 * Adapts an anonymous MutableSession to the screen-label-to-SessionProvider function that
 * AtlassianScreenTracker takes, returning the result of forScreen on every call.
 */
package com.rennonix.analytics.atlassian

import app.session.MutableSession
import app.session.SessionProvider

/**
 * Passes each screen label to atlassianAnonymousTracking.forScreen.
 */
class AnonymousScreenTrackerFactory(private val atlassianAnonymousTracking: MutableSession): (String) -> SessionProvider {
    override fun invoke(screen: String): SessionProvider = atlassianAnonymousTracking.forScreen(screen)
}
