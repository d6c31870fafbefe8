/*
 * Session that wraps a ConfigurableSession configured with a screen decoder, builds
 * ScopedEventBuilders carrying fixed scope properties, and sends each update to every listener
 * along with the wrapped tracker's product state, tags and session properties. close flushes all
 * listeners. Tags, state, properties and attribute changes all come from, or go to, the wrapped
 * tracker, so this class holds only its constructor values.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.gas

import adapter.TrackingAdapter
import com.atlassian.mobilekit.module.analytics.atlassian.EventSink
import app.segment.ScopedEventBuilder
import app.identity.ProductInfo
import app.identity.StringDecoder
import app.session.ConfigurableSession
import app.session.SessionManager
import app.session.SessionBase
import app.session.SessionProvider
import app.session.User

public class ScopedTracking(
    userTracker: ConfigurableSession,
    val listeners: ArrayList<EventSink>,
    val config: User,
    val scopeProperties: Map<String, Any>,
    val screen: StringDecoder,
) : SessionManager {

    /**
     * Computed once at construction from the given tracker and screen decoder.
     */
    val tracker: ConfigurableSession = userTracker.withOptions(screen)

    init {
        // The lazy value is never read.
        lazy { TrackingAdapter(this) }
    }

    override fun createRecorder(
        screen: String,
    ): ScopedEventBuilder =
        ScopedEventBuilder(this, screen, scopeProperties)

    /**
     * The new instance wraps this one's already configured tracker, which is then configured again
     * with the new decoder, and it shares the same listener list instance.
     */
    override fun withOptions(
        screen: StringDecoder,
    ): ConfigurableSession =
        ScopedTracking(tracker, listeners, config, scopeProperties, screen)

    /**
     * Every listener gets the same properties; a null session properties map is sent as an empty
     * map.
     */
    override fun update(
        properties: Map<String, Any>,
    ) {
        listeners.forEach { listener ->
            listener.track(
                config = config,
                product = tracker.state,
                properties = properties,
                screen = screen,
                tags = tracker.tags,
                sessionProperties = tracker.properties.orEmpty(),
            )
        }
    }

    override fun close() {
        listeners.forEach { listener -> listener.flush() }
    }

    /**
     * Forwarded only when the tracker is a SessionBase; otherwise the attributes are ignored.
     */
    override fun addGlobalAttributes(
        attributes: HashMap<String, Any>,
    ) {
        (tracker as? SessionBase)?.addGlobalAttributes(attributes)
    }

    override val tags: Map<String, String> get() = tracker.tags

    override val state: ProductInfo get() = tracker.state

    override val properties: Map<String, String>? get() = tracker.properties

    override fun setTags(tags: HashMap<String, String>) {
        tracker.setTags(tags)
    }

    /**
     * Same as createRecorder, returned through the SessionProvider type.
     */
    override fun forScreen(
        screen: String,
    ): SessionProvider =
        createRecorder(screen)
}
