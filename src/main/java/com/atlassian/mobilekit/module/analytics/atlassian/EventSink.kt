package com.atlassian.mobilekit.module.analytics.atlassian

import app.identity.ProductInfo
import app.identity.StringDecoder
import app.session.User

/**
 * A listener of the tracking sessions: it keeps the screen-viewed tracking of one user and
 * product, and flush stops it.
 */
interface EventSink {
    /**
     * Starts or updates the tracking of [config] in [product] with the given properties.
     */
    fun track(
        config: User?,
        product: ProductInfo,
        properties: Map<String, Any?>?,
        screen: StringDecoder?,
        tags: Map<String, Any?>,
        sessionProperties: Map<String, Any?>,
    )

    fun flush()
}
