package com.atlassian.mobilekit.module.analytics.atlassian.gas

import adapter.TrackingAdapter
import com.atlassian.mobilekit.module.analytics.atlassian.EventSink
import app.segment.ScopedEventBuilder
import app.identity.ProductInfo
import app.identity.StringDecoder
import app.session.ConfigurableSession
import app.session.SessionManager
import app.session.User

public class ScopedTracking(
    userTracker: ConfigurableSession,
    val listeners: ArrayList<EventSink>,
    val config: User,
    val properties: Map<String, Any>,
    val screen: StringDecoder,
) : SessionManager {

    /**
     * Built once from the given tracker and screen. All state, tags and session property lookups
     * below go through it.
     */
    val tracker: ConfigurableSession = userTracker.withOptions(screen)

    init {
        // The lazy value is never read.
        lazy { TrackingAdapter(this) }
    }

    override fun createRecorder(
        screen: String,
    ): ScopedEventBuilder =
        ScopedEventBuilder(this, screen, properties)

    override fun withOptions(
        screen: StringDecoder,
    ): ConfigurableSession =
        ScopedTracking(tracker, listeners, config, properties, screen)

    override fun update(
        properties: Map<String, Any>,
    ) {
        // State, tags and session properties are read again for each listener. With no listeners
        // the update is dropped.
        listeners.forEach { listener ->
            listener.track(
                config = config,
                product = tracker.state(),
                properties = properties,
                screen = screen,
                tags = tracker.tags(),
                sessionProperties = tracker.sessionProperties(),
            )
        }
    }

    override fun close() {
        // Flushes every listener but keeps them registered.
        listeners.forEach { listener -> listener.flush() }
    }

    override fun addAttributes(
        attributes: HashMap<String, Any>,
    ) {
        tracker.addAttributes(attributes)
    }

    override fun tags(): Map<String, String> = tracker.tags()

    override fun state(): ProductInfo = tracker.state()

    override fun sessionProperties(): Map<String, String> = tracker.sessionProperties()
}
