package com.atlassian.mobilekit.module.analytics.atlassian

import androidx.compose.foundation.j0_2
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub.SegmentEnvironment
import java.net.HttpURLConnection

internal class DefaultHostProvider : HostProvider {
    override fun openConnection(host: String): j0_2 {
        return object : j0_2() {
            /**
             * Every request is rebuilt on the given host, keeping only the path of urlString.
             */
            override fun L(urlString: String): HttpURLConnection {
                val urlWithPath = HostProvider.UrlHelper.buildUrlWithPath(this@DefaultHostProvider, host, urlString)
                return super.L(urlWithPath)
            }
        }
    }

    override fun buildUrl(host: String, path: String) = "https://$host/api$path"

    /**
     * Staging
     */
    override val host = "events-staging.example"
    override val prodHost = "events.example"

    override fun getUrlFor(env: SegmentEnvironment): String {
        return HostProvider.UrlHelper.getHostForEnvironment(this, env)
    }
}
