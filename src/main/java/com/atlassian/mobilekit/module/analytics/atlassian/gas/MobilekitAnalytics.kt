/*
 * Sends one "created" event for screen "MobilekitAnalytics" carrying the library version, after a
 * delay, in a coroutine launched on the caller's scope.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.gas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.session.MutableSession
import app.segment.event

internal object MobilekitAnalytics {

    /**
     * helper to track the mobile kit version in use.
     */
    fun trackMobilekitVersion(
        scope: CoroutineScope,
        delayMillis: Long,
        tracking: MutableSession,
    ) {
        // launch returns at once; if the scope is cancelled before the delay ends, the event is
        // never sent.
        scope.launch {
            delay(delayMillis)
            val event = tracking.forScreen("MobilekitAnalytics").tertiary.event(
                "created",
                "analyticsTracking",
            )
            // Extras must be set before dispatch to be part of the sent event.
            event.extras = mapOf("mobilekitVersion" to "43.29.0")
            event.dispatch()
        }
    }
}
