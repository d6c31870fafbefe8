package com.atlassian.mobilekit.module.analytics.atlassian

import identity.EventProperties
import app.identity.ProductInfo
import session.AnalyticsIdentityContext

/**
 * A destination that receives events.
 */
internal interface AnalyticsEventSink {

    /**
     * Sends a track event to this sink.
     */
    fun track(
        identityContext: AnalyticsIdentityContext,
        productInfo: ProductInfo,
        fullEventJson: Map<String, Any>,
        segmentRawProperties: EventProperties,
        exposeRawProperties: Map<String, Any>,
        exposeRawUser: Map<String, Any>,
    )

    /**
     * Called apart from track, so events from earlier track calls may not have been sent yet.
     */
    fun flush()
}
