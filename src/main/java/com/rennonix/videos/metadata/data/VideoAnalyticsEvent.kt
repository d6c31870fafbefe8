/*
 * A base class for video analytics events that are always sent as Track events.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

abstract class VideoAnalyticsEvent : AnalyticsEvent {
    /**
     * Uses the guided_tour category and the GuidedTour screen.
     */
    constructor(eventName: String) : super("guided_tour", eventName, EventType.Track, Screen.GuidedTour)

    /**
     * Uses the video category and the caller's screen.
     */
    constructor(eventName: String, screen: Screen) : super("video", eventName, EventType.Track, screen)
}
