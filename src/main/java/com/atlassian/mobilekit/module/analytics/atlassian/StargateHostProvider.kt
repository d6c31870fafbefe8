/*
 * Routes analytics through fixed staging and production gateway hosts with a /gasv3/api prefix.
 * Its connection factory rewrites each request onto the host passed to openConnection and sends
 * uploads gzip-encoded in chunks.
 */
package com.atlassian.mobilekit.module.analytics.atlassian

import com.segment.analytics.ConnectionFactory
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub.SegmentEnvironment
import java.net.HttpURLConnection

internal class StargateHostProvider : HostProvider {

    override val host = "gateway-staging.example"
    override val prodHost = "gateway.example"

    override fun openConnection(host: String): ConnectionFactory {
        return object : ConnectionFactory() {
            override fun openConnection(urlString: String): HttpURLConnection {
                // Here host is the openConnection parameter, not the host property.
                val urlWithPath = HostProvider.UrlHelper.buildUrlWithPath(this@StargateHostProvider, host, urlString)
                val connection = super.openConnection(urlWithPath)
                // Waits until no one else holds the lock
                synchronized(EmptyHolder) {}
                return connection
            }

            override fun upload(urlString: String): HttpURLConnection {
                return openConnection("https://api.segment.io/v1/import").run {
                    setRequestProperty("Content-Encoding", "gzip")
                    doOutput = true
                    // A chunk size of 0 lets HttpURLConnection pick its default chunk length.
                    setChunkedStreamingMode(0)
                    this
                }
            }
        }
    }

    override fun buildUrl(host: String, path: String): String = "https://$host/gasv3/api$path"

    override fun getUrlFor(env: SegmentEnvironment): String {
        return HostProvider.UrlHelper.getHostForEnvironment(this, env)
    }
}
