/*
 * Builds one SegmentHub for the process and returns that same instance on later calls.
 * getAnalyticsClient asks getEventSink for a sink and builds the hub only when both a sink and an
 * environment are present. It caches the hub under the @Synchronized lock, so concurrent first
 * calls cannot build two.
 */
package com.atlassian.mobilekit.module.analytics.atlassian

import com.atlassian.mobilekit.module.analytics.atlassian.segment.CompositeEventSink
import com.atlassian.mobilekit.module.analytics.atlassian.segment.EventSink
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub
import storage.EventStore

internal object AnalyticsClientProvider {

    private var client: SegmentHub? = null

    @Synchronized
    fun getAnalyticsClient(components: AnalyticsComponents): SegmentHub? {
        // A null result is not cached, so a later call tries to build the hub again.
        return if (client == null) {
            val sink: EventSink? = getEventSink(components)
            val environment = components.environment
            if (sink == null || environment == null) {
                null
            } else {
                SegmentHub(
                    sink,
                    environment,
                    components.scheduler,
                    components.settings,
                    EventStore(components.context),
                ).also { client = it }
            }
        } else {
            client
        }
    }

    private fun getEventSink(components: AnalyticsComponents): EventSink? {
        val sink = components.destination
        return if (sink != null) {
            val environment = components.environment
            // In DEV and LOCAL the destination is added to the shared CompositeEventSink list, and
            // the composite instance is used as the sink.
            if (environment == SegmentHub.SegmentEnvironment.DEV || environment == SegmentHub.SegmentEnvironment.LOCAL) {
                CompositeEventSink.sinks.add(sink)
                CompositeEventSink.instance
            } else {
                sink
            }
        } else {
            null
        }
    }
}
