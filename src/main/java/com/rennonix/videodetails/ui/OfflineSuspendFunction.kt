/*
 * Marks this video offline through offlineManager; does nothing when no manager is set.
 */
package com.rennonix.videodetails.ui

// Offline functionality
internal suspend fun VideoDetailsViewModel.offline() {
    val currentOfflineManager = offlineManager
    if (currentOfflineManager != null) {
        currentOfflineManager.setOffline(videoId, true)
    }
}
