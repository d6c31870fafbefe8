package com.atlassian.mobilekit.module.analytics.atlassian

import app.identity.AnalyticsEvent
import app.identity.ProductInfo
import app.identity.StringDecoder
import app.session.User
import core.EventHandler

/**
 * The sink a tracking session sends to: each call goes to the SegmentHub that
 * AnalyticsClientProvider builds from [components]. While no hub can be built (no Segment
 * environment set), calls do nothing.
 */
internal class HubEventSink(val components: AnalyticsComponents) : EventHandler, EventSink {

    override fun onEvent(event: AnalyticsEvent) {
        AnalyticsClientProvider.getAnalyticsClient(components)?.onEvent(event)
    }

    override fun track(
        config: User?,
        product: ProductInfo,
        properties: Map<String, Any?>?,
        screen: StringDecoder?,
        tags: Map<String, Any?>,
        sessionProperties: Map<String, Any?>,
    ) {
        AnalyticsClientProvider.getAnalyticsClient(components)
            ?.track(config, product, properties, screen, tags, sessionProperties)
    }

    override fun flush() {
        AnalyticsClientProvider.getAnalyticsClient(components)?.flush()
    }
}
