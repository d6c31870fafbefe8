package com.rennonix.fileuploading

import app.graphql.InputVideoProperties

/**
 * Runs one upload step for a transfer and reports whether it succeeded, failed or should be retried.
 */
internal interface UploadStepProcessor {

  suspend fun completeVideoFileUpload(videoId: String, videoProperties: InputVideoProperties): StepResult

  /**
   * Retry carries no error; only Failure holds the Throwable that caused it.
   */
  sealed class StepResult {
    object Success : StepResult()
    class Failure(val error: Throwable) : StepResult()
    object Retry : StepResult()
  }
}
