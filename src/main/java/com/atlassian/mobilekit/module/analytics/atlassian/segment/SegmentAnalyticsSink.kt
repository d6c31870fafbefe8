/*
 * Forwards track and screen calls to a Segment Analytics client and sends an identify call
 * whenever the user differs from the last one identified. The client is built once the context is
 * ready, first from init and otherwise retried from later calls. Those calls drop their own event
 * because the retry is launched on the main dispatcher and runs afterwards. Once built, the client
 * is kept and is also registered as Segment's singleton.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

import android.content.Context
import app.logging.AnalyticsLog
import app.logging.AnalyticsLogger
import app.logging.LogLevel
import app.logging.LogSink
import app.util.ContextChecks
import app.session.User
import app.keyevent.MiscUtils
import com.atlassian.mobilekit.module.analytics.atlassian.HostProvider
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.internal.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
internal class SegmentAnalyticsSink(
    val context: Context,
    val host: String,
    val config: HostProvider
) : EventSink {
    /**
     * Stays null until initialize succeeds, and is never replaced after that because initialize
     * returns early.
     */
    var analytics: Analytics? = null
    var lastUser: User? = null
    /**
     * Separates never having identified from having identified a null user, since lastUser is null
     * in both cases.
     */
    var identified = false

    init {
        initialize()
    }

    override fun track(user: User?, eventName: String, properties: Map<String, Any?>) {
        if (analytics == null) {
            // The coroutine runs later, so this call still reads a null analytics below and sends
            // nothing.
            kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch {
                initialize()
            }
        }
        val segment = analytics
        if (segment != null) {
            syncIdentity(segment, user)
            // The caller's map is copied into a fresh Segment Properties object before sending.
            segment.track(
                eventName,
                Properties().apply { putAll(properties) },
            )
            AnalyticsLog.debug(AnalyticsLogger.TRACKING) {
                "Tracking Segment for user $user With Event name as $eventName and " +
                    "properties being $properties"
            }
        }
    }

    override fun screen(user: User?, name: String?, properties: Map<String, Any?>) {
        if (analytics == null) {
            kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch {
                initialize()
            }
        }
        val segment = analytics
        if (segment != null) {
            syncIdentity(segment, user)
            segment.screen(
                name,
                Properties().apply { putAll(properties) },
            )
            AnalyticsLog.debug(AnalyticsLogger.TRACKING) {
                "Tracking Segment for user $user With Event name as $name and " +
                    "properties being $properties"
            }
        }
    }

    fun syncIdentity(sg: Analytics, user: User?) {
        if (identified) {
            // Identify is repeated when exactly one side is null, or when ids or account type
            // names differ. For example, two unequal users that share id "1" but have different
            // account types still trigger identify.
            if (lastUser == user) {
                return
            } else if (lastUser == null && user != null) {
                // continue
            } else if (lastUser != null && user == null) {
                // continue
            } else if (lastUser?.id != user?.id) {
                // continue
            } else if (lastUser?.let { MiscUtils.run { it.getAccountTypeName() } } !=
                user?.let { MiscUtils.run { it.getAccountTypeName() } }
            ) {
                // continue
            } else {
                return
            }
            // continue if not same
        }

        // A null user is identified with a null id and a null userIdType trait.
        if (user == null) {
            val g0 = Traits().apply {
                putValue("userIdType", null)
            }
            sg.identify(null, g0, null)
        } else {
            val id = user.id
            val g0 = Traits().apply {
                putValue("userIdType", MiscUtils.run { user.getAccountTypeName() })
            }
            sg.identify(id, g0, null)
        }
        lastUser = user
        identified = true
    }

    fun initialize() {
        // This guard makes repeated calls from init and from launched retries harmless once a
        // client exists.
        if (analytics != null) return
        // If the context isn't ready, nothing happens and analytics stays null until a later call
        // retries.
        if (ContextChecks.isReady(context)) {
            try {
                // The write key comes from the string resource "analytics_write_key", and
                // connections go through the HostProvider for this host.
                val builder = Analytics.Builder(context, Utils.getResourceString(context, "analytics_write_key"))
                builder.connectionFactory(config.openConnection(host))
                val segment = builder.build()
                // Register the instance as the Segment singleton
                synchronized(Analytics::class.java) {
                    // Any exception thrown in this block is caught below and leaves analytics
                    // null, so the next track or screen call schedules another attempt.
                    Analytics.setSingletonInstance(segment)
                }
                analytics = segment
            } catch (e: Exception) {
                val message = { "Failed to create an instance of Analytics object: ${e.message}" }
                android.util.Log.e("SegmentAnalyticsSink", message(), e)
                for (sink in emptyList<Any>().filterIsInstance(LogSink::class.java)) {
                    sink.log(LogLevel.ASSERT, e, message)
                }
            }
        }
    }
}
