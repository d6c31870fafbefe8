/*
 * Turns upload lifecycle callbacks for one recording session into analytics events, each tagged
 * with the session UUID as a string. setVideoId stores the video id that the completed, failed and
 * cancelled events read, so it must be called before those events fire or they carry an empty id;
 * onStarted uses the id passed to it instead. Segment failure codes gathered by onUploadFailed are
 * held until onFailed reports them.
 */
package com.rennonix.uploading.data.analytics

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.uploading.data.UploadFailure
import java.util.UUID

internal class SessionUploadAnalytics(
  private val analyticsLogger: AnalyticsLogger,
  private val recordingSessionId: UUID
) : UploadAnalyticsListener {

  private var videoId: String = ""

  private var failureCode: String? = null

  override fun setVideoId(videoId: String) {
    this.videoId = videoId
  }

  /**
   * A null video id is sent as an empty string.
   */
  override fun onStarted(videoId: String?) {
    analyticsLogger.log(
      StartedAnalyticsEvent(
        recordingSessionId.toString(),
        videoId.orEmpty(),
        "started"
      )
    )
  }

  override fun onCompleted() {
    analyticsLogger.log(
      CompletedAnalyticsEvent(
        recordingSessionId.toString(),
        videoId,
        "completed"
      )
    )
  }

  override fun onFailed(reason: UploadAnalyticsListener.FailureReason) {
    analyticsLogger.log(
      FailedAnalyticsEvent(
        recordingSessionId.toString(),
        videoId,
        reason.name,
        failureCode
      )
    )
  }

  override fun onCancelled(source: UploadAnalyticsListener.CancellationSource) {
    analyticsLogger.log(
      CancelledAnalyticsEvent(
        recordingSessionId.toString(),
        videoId,
        source.name
      )
    )
  }

  /**
   * Keeps the first conclusion as the reason for the failure, and ignoring any subsequent reasons
   */
  override fun onUploadFailed(failedReason: UploadFailure) {
    if (failureCode != null) return

    // Any failure other than the three named ones maps to "other"; for example, NoNetwork followed
    // by AuthFailed leaves "no_network".
    failureCode = when (failedReason) {
      UploadFailure.AuthFailed -> "auth_failed"
      UploadFailure.NoNetwork -> "no_network"
      UploadFailure.FileDoesNotExist -> "segment_missing"
      else -> "other"
    }
  }
}
