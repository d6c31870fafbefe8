/*
 * Emits a "ui viewed" analytics event for one ScreenKey on a timer while the app is in the
 * foreground. handleEvent runs a lock-guarded state machine over four states, driven by foreground
 * and background callbacks from backgroundHelper, timer fires, cancel requests and
 * updateAttributes. Its transition helpers set the state and arm or cancel eventTimer. When the
 * timer fires, trackViewed records the fire time and sends properties built from the pending
 * attributes, the segment hub and the last screen event to segment.sink. It then feeds a
 * TimerEvent back so that the Waiting and Scheduled states re-arm for another 3600.
 */
package analytics.screen

import app.identity.BaseDecoder
import app.keyevent.MiscUtils
import com.atlassian.mobilekit.module.analytics.atlassian.segment.HashMapTypeToken
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub
import com.google.gson.Gson
import app.event.EventEnricher
import storage.EventStore
import storage.TimestampStore
import timer.TimerCallback

import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

class ScreenTracker internal constructor(
    val key: ScreenKey,
    val eventTimer: EventTimer,
    internal val segment: SegmentHub,
    val backgroundHelper: BackgroundHelper,
    store: EventStore,
    val contextProvider: BaseDecoder?,
    val aliases: Map<String, Any?>,
    val groups: Map<String, Any?>
) : BackgroundListener {

    /**
     * Only the timestamp side of store is used: trackViewed writes the "<buildKey>-lastFiredTime"
     * entry and resumeTimer reads it, treating -1 as never fired.
     */
    val storage: TimestampStore = store
    /**
     * Guards state, and because it is reentrant, handleEvent can hold it while calling helpers
     * that lock it again on the same thread.
     */
    val lock = ReentrantLock()
    var state: TrackerState = TrackerState.IdleState
    /**
     * Guarded by its own monitor rather than lock: updateAttributes replaces it whole and
     * trackViewed copies it before sending.
     */
    val pendingAttributes = LinkedHashMap<String, Any?>()

    init {
        // This registration is the only source of onForeground and onBackground; with
        // ProcessBackgroundHelper the tracker is held weakly, so callbacks stop once it is
        // collected.
        backgroundHelper.addListener(this)
    }

    override fun onForeground() {
        handleEvent(TrackerEvent.ForegroundEvent)
    }

    override fun onBackground() {
        handleEvent(TrackerEvent.BackgroundEvent)
    }

    /**
     * Returns to Idle and cancels any pending fire; from Idle, only ResumeEvent or StopEvent lead
     * anywhere.
     */
    fun pauseTracking() {
        lock.withLock {
            state = TrackerState.IdleState
        }
        eventTimer.cancel()
    }

    /**
     * Arms a fixed 3600 delay after a fire from Waiting or Scheduled, so fires repeat at that
     * spacing until a background or cancel event.
     */
    fun scheduleTimer() {
        lock.withLock {
            state = TrackerState.ScheduledState
        }
        eventTimer.schedule(
            3600L,
            object : TimerCallback {
                override fun onTimerFired() {
                    trackViewed(this@ScreenTracker)
                }
            }
        )
    }

    /**
     * The delay counts from the last saved fire: a fire 1,000 s ago gives -1000 + 3600 = 2600 s,
     * while never fired (-1) or over an hour ago gives 2, and the division truncates toward zero.
     */
    fun resumeTimer() {
        lock.withLock {
            state = TrackerState.WaitingState
        }
        val firedTimeKey = "${key.buildKey()}-lastFiredTime"
        val getLastFiredTime = storage.getTimestamp(firedTimeKey)
        // Seconds left until an hour has passed since the last event, at least 2
        val timeDiff = Math.max(
            if (getLastFiredTime != -1L) {
                ((getLastFiredTime - System.currentTimeMillis()) / 1000) + 3600L
            } else {
                -1L
            },
            2L
        )
        eventTimer.schedule(
            timeDiff,
            object : TimerCallback {
                override fun onTimerFired() {
                    trackViewed(this@ScreenTracker)
                }
            }
        )
    }

    /**
     * Holds lock for the whole dispatch, so reading state and running its transition form one step
     * against other callers, and the helpers' eventTimer calls also run with lock held.
     */
    fun handleEvent(event: TrackerEvent) {
        lock.withLock {
            state.logEvent()
            event.logEvent()
            when (state) {
                // Idle is the starting state and the state after a cancel; only Resume (arm from
                // the last fire time) and Stop (go to Active) act here.
                TrackerState.IdleState -> {
                    when (event) {
                        TrackerEvent.StopEvent -> stopTracking()
                        TrackerEvent.ResumeEvent -> resumeTimer()
                        TrackerEvent.ForegroundEvent -> {
                        } // ignored
                        TrackerEvent.BackgroundEvent -> {
                        } // ignored
                        TrackerEvent.TimerEvent -> {
                        } // ignored
                        TrackerEvent.CancelEvent -> {
                        } // ignored
                    }
                }

                // Waiting means a resumeTimer delay is pending: its fire moves to the fixed 3600
                // schedule, backgrounding stops and cancel pauses.
                TrackerState.WaitingState -> {
                    when (event) {
                        TrackerEvent.ForegroundEvent -> {
                        } // ignored
                        TrackerEvent.BackgroundEvent -> stopTracking()
                        TrackerEvent.TimerEvent -> scheduleTimer()
                        TrackerEvent.CancelEvent -> pauseTracking()
                        TrackerEvent.ResumeEvent -> {
                        } // ignored
                        TrackerEvent.StopEvent -> {
                        } // ignored
                    }
                }

                is TrackerState.ActiveState -> {
                    // Active, as set by stopTracking, has no timer armed; returning to the
                    // foreground re-arms through resumeTimer, so the gap since the last fire still
                    // counts.
                    when (event) {
                        TrackerEvent.ForegroundEvent -> resumeTimer()
                        TrackerEvent.BackgroundEvent -> {
                        } // ignored
                        TrackerEvent.TimerEvent -> {
                        } // ignored
                        TrackerEvent.CancelEvent -> pauseTracking()
                        TrackerEvent.ResumeEvent -> {
                        } // ignored
                        TrackerEvent.StopEvent -> {
                        } // ignored
                    }
                }

                is TrackerState.ScheduledState -> {
                    // Scheduled reacts like Waiting, but it was armed by scheduleTimer.
                    when (event) {
                        TrackerEvent.TimerEvent -> scheduleTimer()
                        TrackerEvent.CancelEvent -> pauseTracking()
                        TrackerEvent.BackgroundEvent -> stopTracking()
                        TrackerEvent.ForegroundEvent -> {
                        } // ignored
                        TrackerEvent.ResumeEvent -> {
                        } // ignored
                        TrackerEvent.StopEvent -> {
                        } // ignored
                    }
                }
            }
        }
    }

    /**
     * The attributes are swapped first, so whichever fire comes next sends them; null leaves the
     * map empty.
     */
    fun updateAttributes(attributes: Map<String, Any?>?) {
        synchronized(pendingAttributes) {
            pendingAttributes.clear()
            attributes?.let { pendingAttributes.putAll(it) }
        }
        // Resume and Stop act only from Idle, so in any other state this call just replaces the
        // attributes.
        if (backgroundHelper.isInForeground()) {
            handleEvent(TrackerEvent.ResumeEvent)
        } else {
            handleEvent(TrackerEvent.StopEvent)
        }
    }

    /**
     * Cancel moves Waiting, Active or Scheduled to Idle and is ignored in Idle.
     */
    fun requestCancel() {
        handleEvent(TrackerEvent.CancelEvent)
    }

    /**
     * Active here means stopped in the background: the timer is cancelled and a later
     * ForegroundEvent resumes it.
     */
    fun stopTracking() {
        lock.withLock {
            state = TrackerState.ActiveState
        }
        eventTimer.cancel()
    }

    companion object {
        /**
         * Runs from the timer callback without holding lock, so the state may change while the
         * event is being built, and the final TimerEvent is judged against the state at that
         * point.
         */
        @JvmStatic
        fun trackViewed(tracker: ScreenTracker) {
            val firedTimeKey = "${tracker.key.buildKey()}-lastFiredTime"
            val currentTimeMillis = System.currentTimeMillis()
            // Saved before sending, so a resumeTimer in between already counts from this fire.
            tracker.storage.saveTimestamp(currentTimeMillis, firedTimeKey)

            val segment = tracker.segment
            val key = tracker.key
            val attributes = synchronized(tracker.pendingAttributes) {
                tracker.pendingAttributes.toMap()
            }
            val contextProvider = tracker.contextProvider
            val aliases = tracker.aliases
            val groups = tracker.groups
            // Building and sending are serialised on the shared hub across every tracker that uses
            // it.
            synchronized(segment) {
                val userProperties = HashMap<String, Any?>()
                userProperties["userIdType"] = MiscUtils.run { key.userID.getAccountTypeName() }
                val productProperties = MiscUtils.run { key.product.buildAnalyticsParams() }
                val properties = HashMap<String, Any?>()
                val eventProperties = HashMap<String, Any?>()
                eventProperties["eventType"] = "ui"
                eventProperties["source"] = "ui"
                eventProperties["action"] = "viewed"
                eventProperties["actionSubject"] = "ui"

                val lastScreenEvents = segment.dispatcher
                // lastEvent is read under its holder's lock, then rebuilt in the same map shape
                // LastScreenEventStore.persist writes, with empty attributes left out.
                val lastEvent = lastScreenEvents.lock.withLock {
                    lastScreenEvents.lastEvent
                }
                val lastScreenEvent: HashMap<String, Any?>? = if (lastEvent != null) {
                    val screenEventMap = HashMap<String, Any?>()
                    screenEventMap["name"] = lastEvent.name
                    val eventAttributes = lastEvent.attributes
                    if (eventAttributes != null && !eventAttributes.isEmpty()) {
                        screenEventMap["attributes"] = eventAttributes
                    }
                    EventEnricher.putContainers(screenEventMap, lastEvent.containers)
                    screenEventMap
                } else {
                    null
                }

                // Pending attributes overwrite context properties with the same key,
                // lastScreenEvent overwrites both, and the attributes entry is left out when
                // nothing was gathered.
                val allAttributes = HashMap<String, Any?>()
                allAttributes.putAll(segment.contextProperties)
                allAttributes.putAll(attributes)
                if (lastScreenEvent != null) {
                    allAttributes["lastScreenEvent"] = lastScreenEvent
                }
                if (!allAttributes.isEmpty()) {
                    properties["attributes"] = allAttributes
                }
                // Later puts win: event fields replace same-named base, user or product entries,
                // and sessionId, aliases and groups are set last.
                properties.putAll(segment.baseProperties)
                properties.putAll(userProperties)
                properties.putAll(productProperties)
                properties.putAll(eventProperties)
                properties["sessionId"] = segment.sessionCache.sessionIdFor(key.product)
                contextProvider?.let { SegmentHub.putOrganizationIds(it, properties) }
                properties["aliases"] = aliases
                properties["groups"] = groups
                segment.sink.track(key.userID, "ui viewed", properties)

                val listeners = emptyList<Any>()
                val snapshot = synchronized(listeners) {
                    Collections.unmodifiableList(listeners)
                }
                if (!snapshot.isEmpty()) {
                    val id = key.userID.id
                    Gson().toJson(properties + ("userId" to id), HashMapTypeToken().type)
                }
            }

            // Sent outside the hub's monitor: Waiting and Scheduled re-arm with the fixed delay,
            // while Idle and Active ignore it, so a fire racing a cancel or background does not
            // re-arm.
            tracker.handleEvent(TrackerEvent.TimerEvent)
        }
    }

    sealed class TrackerState {
        abstract fun logEvent()

        object IdleState : TrackerState() {
            override fun logEvent() {
            }
        }

        object WaitingState : TrackerState() {
            override fun logEvent() {
            }
        }

        object ActiveState : TrackerState() {
            override fun logEvent() {
            }
        }

        object ScheduledState : TrackerState() {
            override fun logEvent() {
            }
        }
    }

    /**
     * Events are singletons, and handleEvent handles each of the six in every state.
     */
    sealed class TrackerEvent {
        abstract fun logEvent()

        object BackgroundEvent : TrackerEvent() {
            override fun logEvent() {
            }
        }

        object ForegroundEvent : TrackerEvent() {
            override fun logEvent() {
            }
        }

        object TimerEvent : TrackerEvent() {
            override fun logEvent() {
            }
        }

        object CancelEvent : TrackerEvent() {
            override fun logEvent() {
            }
        }

        object StopEvent : TrackerEvent() {
            override fun logEvent() {
            }
        }

        object ResumeEvent : TrackerEvent() {
            override fun logEvent() {
            }
        }
    }
}
