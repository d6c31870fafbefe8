/*
 * Adapts a SessionManager to the screen-label function that AtlassianScreenTracker takes, calling
 * createRecorder on every call.
 */
package com.rennonix.analytics.atlassian

import app.session.SessionManager
import app.session.SessionProvider

class UserScreenTrackerFactory(private val atlassianUserTracking: SessionManager): (String) -> SessionProvider {
    override fun invoke(screen: String): SessionProvider = atlassianUserTracking.createRecorder(screen)
}
