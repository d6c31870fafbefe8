/*
 * Calls LoomApi.updateFolder with the video id and properties and translates its ApiResult into a
 * step result. A successful call becomes Retry. A failure whose message exactly equals "Video
 * already exists" becomes Success. Any other failure becomes Failure carrying the original error.
 */
package com.rennonix.fileuploading

import app.graphql.InputVideoProperties
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

internal class RealFileUploadWebService(
    private val loomApi: LoomApi,
) : UploadStepProcessor {

    override suspend fun completeVideoFileUpload(
        videoId: String,
        videoProperties: InputVideoProperties,
    ) = when (val result = loomApi.updateFolder(videoId, videoProperties)) {
        is ApiResult.Success -> UploadStepProcessor.StepResult.Retry
        is ApiResult.Failure -> {
            val step = result.error
            // The backend reports an already uploaded video through this error message
            if (step.message == "Video already exists") {
                UploadStepProcessor.StepResult.Success
            } else {
                UploadStepProcessor.StepResult.Failure(step)
            }
        }
    }
}
