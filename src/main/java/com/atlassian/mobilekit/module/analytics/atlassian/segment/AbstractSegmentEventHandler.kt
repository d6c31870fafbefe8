/*
 * Turns analytics events whose "SegmentEvent" attribute holds a BaseEvent into Segment track or
 * screen calls, and ignores events holding anything else. An event passes only if it has no
 * account id or its id is a PlatformAccountId or CustomNonPIIAccountId. Properties are merged in
 * layers, with later layers overriding earlier ones, and then a per-product session id is
 * attached. The handler assumes it is also a SegmentHub and reads that hub's sink, session cache
 * and last-screen store.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

import app.event.BaseEvent
import app.event.NamedEvent
import app.event.ScreenEvent
import app.identity.AnalyticsEvent
import app.identity.PlatformAccountId
import app.identity.CustomNonPIIAccountId
import analytics.screen.ScreenKey
import core.EventHandler
import app.keyevent.MiscUtils

internal abstract class AbstractSegmentEventHandler : EventHandler {
    override fun onEvent(event: AnalyticsEvent) {
        val segmentEvent = event.attributes["SegmentEvent"]
        val user = event.accountId
        // Any other account id type stops the event here, while a null id still goes on and is
        // sent with a null user.
        if (user != null && user !is PlatformAccountId && user !is CustomNonPIIAccountId) {
            return
        }

        when (segmentEvent) {
            is BaseEvent -> {
                // A BaseEvent that arrives without a product throws NullPointerException here.
                val product = event.product!!
                val origin = event.dataUsePolicyId
                val aliases = event.properties
                // Every concrete subclass must also be a SegmentHub, or this cast throws
                // ClassCastException.
                val hub = this as SegmentHub

                val eventProperties = segmentEvent.properties()
                val properties = HashMap<String, Any?>()
                // Each putAll overwrites earlier keys, so an event property named "env" replaces
                // the hub's base "env".
                properties.putAll(hub.baseProperties)
                properties.putAll(MiscUtils.run { product.buildAnalyticsParams() })
                SegmentHub.putOrganizationIds(origin, properties)
                if (user != null) {
                    val accountType = MiscUtils.run { user.getAccountTypeName() }
                    properties.putAll(mapOf("userIdType" to accountType))
                }
                properties.putAll(eventProperties)
                properties["aliases"] = aliases
                properties["groups"] = emptyMap<String, Any?>()
                // The plus operator builds a new map with "sessionId" last, so it wins over any
                // sessionId in the event properties, and sessionIdFor also extends that product's
                // session expiry.
                val sessionProperties = properties + ("sessionId" to hub.sessionCache.sessionIdFor(product))
                val sink = hub.sink

                when (segmentEvent) {
                    is NamedEvent -> {
                        val name = segmentEvent.name
                        // The track name joins subject and action with a space, so actionSubject
                        // "button" and action "clicked" become "button clicked".
                        sink.track(user, "${name.actionSubject} ${name.action}", sessionProperties)
                    }
                    is ScreenEvent -> {
                        if (user != null) {
                            val key = ScreenKey(user, product)
                            val store = hub.dispatcher
                            // The store lock keeps this update from interleaving with
                            // SegmentHub.track, which sets lastEvent under the same lock, and
                            // persist runs later on the store's executor.
                            store.lock.lock()
                            try {
                                store.lastEvent = segmentEvent
                                store.executor.submit { store.persist(key, segmentEvent) }
                            } finally {
                                store.lock.unlock()
                            }
                        }
                        // The screen call is still sent for a null user, and only the last-screen
                        // update is skipped.
                        sink.screen(user, segmentEvent.name, sessionProperties)
                    }
                }
            }
            else -> Unit
        }
    }
}
