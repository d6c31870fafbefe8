/*
 * Session that builds per-screen EventBuilders seeded with global properties and forwards
 * attributes, tags, session properties and product state to the delegate; it keeps nothing of its
 * own beyond the listener list and the properties map.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.gas

import adapter.TrackingAdapter
import com.atlassian.mobilekit.module.analytics.atlassian.EventSink
import core.TrackingDelegate
import app.identity.ProductInfo
import app.segment.EventBuilder
import app.session.MutableSession
import app.session.SessionProvider

public class GlobalTracking(
    val delegate: TrackingDelegate,
    val listeners: ArrayList<EventSink>,
    globalProperties: LinkedHashMap<String, Any?>,
) : MutableSession {

    /**
     * Exposed as a read-only Map type over the given LinkedHashMap.
     */
    val globalProperties: Map<String, Any?> = globalProperties

    init {
        // The lazy value is never read.
        lazy { TrackingAdapter(this) }
    }

    override fun addGlobalAttributes(
        attributes: HashMap<String, Any>,
    ) {
        delegate.putGlobalAttributes(attributes)
    }

    /**
     * Entries with null values are dropped first, so the builder only gets non-null values; for
     * example {"a" to 1, "b" to null} becomes {"a" to 1}.
     */
    override fun forScreen(
        screen: String,
    ): SessionProvider =
        EventBuilder(this, screen, globalProperties.filterValues { it != null } as Map<String, Any>)

    // The session's properties, product and tags are the delegate's.
    override val properties: Map<String, String>?
        get() = delegate.properties

    override val state: ProductInfo
        get() = delegate.state

    override val tags: Map<String, String>
        get() = delegate.tags

    override fun setTags(tags: HashMap<String, String>) {
        delegate.setTags(tags)
    }
}
