/*
 * Runs one deferred action picked by kind, casting the three untyped fields to whatever that
 * branch expects, so a caller must pair each kind with matching objects or run throws
 * ClassCastException. Kind 0 ends a container view transition and completes its animation info,
 * kind 1 forwards a transition state to a host, and kind 2 records a screen's last event in a
 * shared stored map. Every other kind logs and removes a pending request from its monitor.
 */
package app.task

import android.util.Log
import android.view.View
import analytics.event.EventEnricher
import analytics.event.ScreenEvent
import analytics.screen.LastScreenEventStore
import analytics.screen.ScreenKey
import app.keys.Key
import app.request.PendingRequest
import app.request.RequestMonitor
import app.transition.TransitionHost
import app.transition.TransitionState

// Runs one of several deferred tasks, selected by kind, on the three captured objects.
class DispatchRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragmentContainer: FragmentContainer = first as FragmentContainer
                val oldView = second as View
                val info = third as FragmentContainer.AnimationInfo
                fragmentContainer.container.endViewTransition(oldView)
                info.complete()
            }

            1 -> {
                val info2 = first as TransitionHost.TransitionInfo
                val newState = third as TransitionState
                val transitionHost = second as TransitionHost
                // Index and target come from the info object, while the state comes from the third
                // field.
                transitionHost.notifyState(info2.index, info2.target, newState)
            }

            2 -> {
                val lastScreenEventStore = first as LastScreenEventStore
                val screenKey = second as ScreenKey
                val screenEvent = third as ScreenEvent
                val eventStore = lastScreenEventStore.eventStore
                val eventStoreKey = lastScreenEventStore.storeKey
                // Copies the stored map, or starts empty when nothing is stored, so entries for
                // other screens survive the write-back.
                val copy = (eventStore.read(eventStoreKey) ?: emptyMap()).toMutableMap()
                // If buildKey returns "home", the entry key is "home-lastScreenEvent", and a later
                // event for that screen overwrites it.
                val key = "${screenKey.buildKey()}-lastScreenEvent"
                val lastScreenEvent = hashMapOf<String, Any?>().apply {
                    this["name"] = screenEvent.name
                    // Attributes are stored only when non-null and non-empty.
                    screenEvent.attributes?.takeIf { it.isNotEmpty() }?.let {
                        this["attributes"] = it
                    }
                    EventEnricher.enrich(this, screenEvent.extras)
                }
                copy[key] = lastScreenEvent
                // The whole map is written back under the same store key.
                eventStore.storage.write(Key(MutableMap::class.java, eventStoreKey), copy)
            }

            else -> {
                val requestMonitor: RequestMonitor = first as RequestMonitor
                val requestListener: RequestMonitor.RequestListener = second as RequestMonitor.RequestListener
                val pendingRequest: PendingRequest = third as PendingRequest
                Log.d(
                    "RequestMonitor",
                    "RequestListener " + requestListener + " done " + requestMonitor
                )
                requestMonitor.pendingRequests.remove(pendingRequest)
            }
        }
    }
}
