/*
 * Click action that opens the notification's video at its timestamp, or at 0 seconds when there is
 * none.
 */
package com.rennonix.notificationslist.ui

internal class VideoNavigationAction(
  private val navigateToVideoDetails: (String, Int) -> Unit,
  private val notification: NotificationViewState
) : () -> Unit {
  override fun invoke() = navigateToVideoDetails.invoke(
    notification.videoId,
    notification.timestampInSeconds ?: 0
  )
}
