/*
 * Start and stop hooks for Atlassian tracking, which AtlassianUIViewedTracker implements.
 */
package com.rennonix.analytics.atlassian

interface AtlassianLifecycle {
    fun initialize()
    fun destroy()
}
