/*
 * Resolves the analytics setup from app resources. It matches the configured environment name,
 * chooses a Stargate or default host provider, and builds a SegmentAnalyticsSink for that host.
 * Environment and destination are set once in init and are null together when no environment or
 * host is found.
 */
package com.atlassian.mobilekit.module.analytics.atlassian

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentAnalyticsSink
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub.SegmentEnvironment
import com.rennonix.android.R
import analytics.screen.EventTimer
import analytics.screen.ProcessBackgroundHelper
import java.util.Locale
import java.util.concurrent.Executors
import logging.Loggers
import logging.d

internal class AnalyticsComponentsImpl(
    private val application: Application,
) : AnalyticsComponents {

    private val appContext = application.applicationContext
    override val context: Context
        get() = appContext

    override val scheduler = EventTimer(Executors.newSingleThreadScheduledExecutor())

    override val settings = ProcessBackgroundHelper()
    override val executor = Executors.newSingleThreadExecutor()

    override val environment: SegmentEnvironment?

    override val destination: SegmentAnalyticsSink?

    init {
        val environmentName = application.getString(R.string.segment_environment)
        var foundEnvironment = SegmentEnvironment
            .values().find {
                // Only the enum name is lowercased, so the resource value must be all lowercase:
                // "staging" matches STAGING, but "Staging" matches nothing and leaves the
                // environment null.
                it.name.lowercase(Locale.ROOT) == environmentName
            }
        Loggers.components.d { "Environment is -> $foundEnvironment" }
        var sink: SegmentAnalyticsSink? = null
        val env = foundEnvironment
        if (env != null) {
            // An app without the use_stargate resource falls back to the default host provider.
            val useStargate = try { application.resources.getBoolean(R.bool.use_stargate) } catch (ignored: Resources.NotFoundException) { false }
            val urlManager = if (useStargate) StargateHostProvider() else DefaultHostProvider()
            // getUrlFor yields a bare host name chosen by environment, not a full URL.
            val url = urlManager.getUrlFor(env)
            Loggers.components.d { "URL is ->$url" }
            if (url.isEmpty()) {
                // Without a URL the environment counts as unset
                foundEnvironment = null
            } else {
                sink = SegmentAnalyticsSink(
                    context = application.applicationContext,
                    host = url,
                    config = urlManager,
                )
            }
        }
        environment = foundEnvironment
        destination = sink
    }
}
