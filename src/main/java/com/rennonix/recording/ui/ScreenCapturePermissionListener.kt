/*
 * Maps permission outcomes to recorder actions. All three denial callbacks call the same
 * onPermissionsDenied, so the caller cannot tell which permission was refused. A media projection
 * token intent is logged and then handed to mediaProjectionStarter.
 */
package com.rennonix.recording.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.activityfeed.FeedAnalyticsEvent
import com.rennonix.android.R
import com.rennonix.permissions.PermissionCallbacks

internal class ScreenCapturePermissionListener(
  private val context: Context,
  private val analyticsLogger: AnalyticsLogger,
  private val mediaProjectionStarter: MediaProjectionResultHandler,
  private val onPermissionsDenied: () -> Unit
) : PermissionCallbacks {

  override fun onScreenCaptureDenied() {
    onPermissionsDenied()
  }

  override fun onCameraDenied() {
    onPermissionsDenied()
  }

  override fun onAudioDenied() {
    onPermissionsDenied()
  }

  override fun onManifestPermissionsComplete() {
    // no-op
  }

  /**
   * Logs an event labelled denied with count 1, then shows a long toast with the grant screen
   * capture message.
   */
  override fun onOverlayGranted() {
    analyticsLogger.log(FeedAnalyticsEvent("denied", 1))
    Toast.makeText(
      context, context.getString(R.string.grant_screen_capture_permission), Toast.LENGTH_LONG
    )
      .show()
  }

  override fun onActivityIntent(mediaProjectionTokenIntent: Intent) {
    // Logging comes before the handoff, so the event is recorded even if the starter throws.
    analyticsLogger.log(FeedAnalyticsEvent("granted", 1))
    mediaProjectionStarter(mediaProjectionTokenIntent)
  }
}
