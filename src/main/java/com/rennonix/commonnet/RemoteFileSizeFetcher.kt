/*
 * Looks up the size of a remote file by URL; null when unavailable.
 */
package com.rennonix.commonnet

interface RemoteFileSizeFetcher {
    suspend fun querySizeOf(url: String): Long?
}
