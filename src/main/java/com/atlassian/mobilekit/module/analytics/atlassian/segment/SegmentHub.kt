/*
 * Serves both as the Segment event handler, through its base class, and as an app-level sink whose
 * track starts screen trackers. It keeps one current ScreenTracker per user-and-product key. A
 * repeat call for the same key refreshes the existing tracker, while a new key replaces it after
 * loading that key's last stored screen event. The last-screen store, session cache and base
 * properties are shared with the handler path, and flush cancels and drops the current tracker.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

import app.identity.PlatformAccountId
import app.identity.BaseDecoder
import app.identity.CustomNonPIIAccountId
import app.identity.FallbackDecoder
import app.identity.LoadingDecoder
import app.identity.NullDecoder
import app.identity.PrimitiveDecoder
import app.identity.AccountId
import app.identity.ProductInfo
import app.identity.StringDecoder
import analytics.screen.BackgroundHelper
import analytics.screen.LastScreenEventLoader
import analytics.screen.LastScreenEventStore
import analytics.screen.ScreenKey
import analytics.screen.ScreenTracker
import app.session.User
import storage.EventStore
import analytics.screen.EventTimer
import java.util.Collections

internal class SegmentHub(
    val sink: EventSink,
    environment: SegmentEnvironment,
    val eventTimer: EventTimer,
    val backgroundHelper: BackgroundHelper,
    val sessionStorage: EventStore,
) : AbstractSegmentEventHandler(), com.atlassian.mobilekit.module.analytics.atlassian.EventSink {

    var currentTracker: ScreenTracker? = null
    val sessionCache = SessionIdCache(sessionStorage)
    val dispatcher = LastScreenEventStore(sessionStorage)
    /**
     * These base properties are merged first into every event, so event properties can overwrite
     * them.
     */
    val baseProperties: HashMap<String, Any> = hashMapOf(
        "env" to environment.environment,
        "origin" to "mobile",
        "platform" to "android",
    )
    val contextProperties: MutableMap<String, Any> = Collections.synchronizedMap(mutableMapOf())

    enum class SegmentEnvironment(val environment: String) {
        LOCAL("local"), DEV("dev"), STAGING("staging"), PROD("prod")
    }

    override fun track(
        user: User?,
        product: ProductInfo,
        properties: Map<String, Any?>?,
        origin: StringDecoder?,
        aliases: Map<String, Any?>,
        groups: Map<String, Any?>,
    ) {
        // Unlike the handler path, a null user is dropped here as well.
        if (user !is PlatformAccountId && user !is CustomNonPIIAccountId) {
            return
        }
        // Products without a gasv3Identifier are skipped, and so are identifiers with an empty
        // string unless the identifier is the EMPTY constant.
        val identifier = product.gasv3Identifier ?: return
        if (identifier != AccountId.EmptyAccountId.EMPTY && identifier.identifier.isEmpty()) {
            return
        }

        val key = ScreenKey(user, product)

        val tracker = currentTracker
        // For the same key, the running tracker is asked to cancel and given the new properties,
        // with no new tracker and no store load.
        if (tracker != null && tracker.key == key) {
            tracker.requestCancel()
            tracker.updateAttributes(properties)
            return
        }

        val newTracker = ScreenTracker(
            key,
            eventTimer,
            this,
            backgroundHelper,
            sessionStorage,
            origin,
            aliases,
            groups,
        )
        // The previous tracker is cancelled before it is replaced.
        currentTracker?.requestCancel()
        currentTracker = newTracker

        // Load the last screen event for this key before the new tracker starts
        val store = dispatcher
        // future.get blocks the caller until the loader finishes on the store's executor. If the
        // loader throws, get throws ExecutionException and the lock is still released, but the
        // tracker has already been replaced and its attributes are left unset.
        store.lock.lock()
        try {
            val future = store.executor.submit(LastScreenEventLoader(store, key))
            store.lastEvent = future.get()
        } finally {
            store.lock.unlock()
        }

        newTracker.updateAttributes(properties)
    }

    @Synchronized
    override fun flush() {
        currentTracker?.requestCancel()
        currentTracker = null
    }

    companion object {
        @JvmStatic
        fun putOrganizationIds(origin: BaseDecoder, properties: HashMap<String, Any?>) {
            // LoadingDecoder nulls both ids, StringDecoder sets orgId, and PrimitiveDecoder nulls
            // only workspaceId. NullDecoder.DEFAULT and any other origin leave the map unchanged,
            // and the exception for FallbackDecoder propagates out of onEvent.
            when (origin) {
                is LoadingDecoder -> {
                    properties["orgId"] = null
                    properties["workspaceId"] = null
                }
                is StringDecoder -> properties["orgId"] = origin.value
                is PrimitiveDecoder -> properties["workspaceId"] = null
                // This identifier type always fails here
                is FallbackDecoder -> throw NullPointerException()
                NullDecoder.DEFAULT -> Unit /* noop */
            }
        }
    }
}
