/*
 * Asks the push notifications repository to mark this video's notifications read, and logs when
 * the repository reports failure.
 */
package com.rennonix.videodetails.ui

import timber.log.Timber

internal suspend fun VideoDetailsViewModel.markNotificationsAsReadForVideo() {
    // With no repository, the function returns without logging.
    val pushNotificationsRepository = pushNotificationsRepository ?: return

    if (!pushNotificationsRepository.markNotificationsAsRead(videoId)) {
        Timber.i("""Could not mark notification as read for video %s""", videoId)
    }
}
