/*
 * Defines how a provider picks an analytics host per environment and rewrites outgoing request
 * URLs onto that host. UrlHelper holds the shared logic that both providers delegate to.
 */
package com.atlassian.mobilekit.module.analytics.atlassian

import android.net.Uri
import com.segment.analytics.ConnectionFactory
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub.SegmentEnvironment
import logging.Loggers
import logging.d

internal interface HostProvider {
    val host: String
    val prodHost: String

    fun getUrlFor(env: SegmentEnvironment): String
    fun buildUrl(host: String, path: String): String
    fun openConnection(host: String): ConnectionFactory

    object UrlHelper {
        fun getHostForEnvironment(host: HostProvider, environment: SegmentEnvironment): String {
            return when (environment) {
                SegmentEnvironment.LOCAL -> host.host
                SegmentEnvironment.STAGING -> host.host
                SegmentEnvironment.DEV -> host.host
                SegmentEnvironment.PROD -> host.prodHost
            }
        }

        fun buildUrlWithPath(host: HostProvider, hostName: String, urlString: String): String {
            val path = Uri.parse(urlString)?.path.orEmpty()
            return host.buildUrl(hostName, path).also {
                Loggers.hosts.d { "UrlWithPath is ->$it" }
            }
        }
    }
}
