package com.atlassian.mobilekit.module.analytics.atlassian.segment

import app.session.User

/**
 * Receives analytics calls; here the implementations either send to Segment or pass each call on
 * to several sinks.
 */
interface EventSink {
    /**
     * Records an action a user has taken.
     *
     * @param user the user the event belongs to, if any
     * @param eventName the name of the event
     * @param properties the properties sent with the event
     */
    fun track(user: User?, eventName: String, properties: Map<String, Any?>)

    /**
     * Records that a user has viewed a screen within the app.
     *
     * @param user the user the event belongs to, if any
     * @param name the name of the screen event
     * @param properties the properties sent with the event
     */
    fun screen(user: User?, name: String?, properties: Map<String, Any?>)
}
