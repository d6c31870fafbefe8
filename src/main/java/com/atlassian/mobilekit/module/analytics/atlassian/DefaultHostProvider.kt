/*
 * Serves analytics over the current app environment's base URI. DEV, LOCAL and STAGING use its
 * authority as host, PROD uses a fixed host, and connections are rewritten onto that host under an
 * /api prefix.
 */
package com.atlassian.mobilekit.module.analytics.atlassian

import com.segment.analytics.ConnectionFactory
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub.SegmentEnvironment
import java.net.HttpURLConnection
import app.config.Environments

internal class DefaultHostProvider : HostProvider {
    override fun openConnection(host: String): ConnectionFactory {
        return object : ConnectionFactory() {
            override fun openConnection(urlString: String): HttpURLConnection {
                val urlWithPath = HostProvider.UrlHelper.buildUrlWithPath(this@DefaultHostProvider, host, urlString)
                return super.openConnection(urlWithPath)
            }
        }
    }

    /**
     * Reuses the base URI's scheme: for host "h" and path "/v1/batch" it gives
     * "<scheme>://h/api/v1/batch".
     */
    override fun buildUrl(host: String, path: String) = "${Environments.current.loomBaseUri.protocol}://$host/api$path"

    /**
     * Staging
     */
    override val host: String = Environments.current.loomBaseUri.authority
    override val prodHost = "events.example"

    override fun getUrlFor(env: SegmentEnvironment): String {
        return HostProvider.UrlHelper.getHostForEnvironment(this, env)
    }
}
