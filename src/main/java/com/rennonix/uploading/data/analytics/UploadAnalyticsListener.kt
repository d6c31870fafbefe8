/*
 * Callback contract for an upload's lifecycle: a start, followed by completion, failure with a
 * FailureReason, or cancellation with its source. It also receives per-upload failures through
 * onUploadFailed and the video id through setVideoId.
 */
package com.rennonix.uploading.data.analytics

import com.rennonix.uploading.data.UploadFailure

public interface UploadAnalyticsListener {

  public fun setVideoId(videoId: String)

  public fun onStarted(videoId: String?)
  public fun onCompleted()
  public fun onFailed(reason: FailureReason)
  public fun onCancelled(source: CancellationSource)

  public fun onUploadFailed(failedReason: UploadFailure)

  public enum class CancellationSource { RECORDING_CANCELLED, USER }

  public enum class FailureReason {
    VIDEO_ID_CANNOT_BE_RESOLVED,
    UPLOAD_SERVICE_CANNOT_BE_RESOLVED,
    SEGMENT_UPLOAD_FAILURE,
    VIDEO_CANNOT_BE_COMPLETED,
    APP_TERMINATED,
    UNEXPECTED
  }
}
