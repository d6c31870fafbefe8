/*
 * Closed set of states a video's offline copy can be in; only Syncing carries data, its progress.
 */
package com.rennonix.offline.manager

sealed class OfflineStatus {
    object NotOffline : OfflineStatus()

    object Queued : OfflineStatus()

    data class Syncing(val progress: Float) : OfflineStatus()

    object Downloaded : OfflineStatus()

    object Offline : OfflineStatus()

    object Failed : OfflineStatus()

    object Removing : OfflineStatus()
}
