/*
 * Fetches the caller's country once, in the background, from the response headers of a location
 * request. It caches the result for plain synchronous reads.
 */
package com.rennonix.location

import com.rennonix.commonnet.safeExecuteSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class RealLocationProvider(private val okHttpClient: OkHttpClient) : LocationProvider {
    @Volatile
    private var locationInfo: LocationInfo? = null

    init {
        // Runs once, at construction. Until it completes, or if no response comes back,
        // getLocationInfo returns null.
        CoroutineScope(Dispatchers.IO).launch {
            locationInfo = safeGetLocationInfo()
        }
    }

    override fun getLocationInfo() = locationInfo

    private suspend fun safeGetLocationInfo(): LocationInfo? {
        val request = Request.Builder()
            .url(java.net.URL(app.config.Environments.current.loomBaseUri, "location"))
            .build()
        // The country is read from the response headers; the response is closed right after.
        val headers = okHttpClient.safeExecuteSuspending(request).use { it?.headers }
        // A null response gives null here, while a missing header gives a null field instead of
        // failing.
        return headers?.let {
            LocationInfo(
                countryCode = it["X-Loom-Country"],
                countryName = it["X-Loom-Country-Name"]
            )
        }
    }
}
