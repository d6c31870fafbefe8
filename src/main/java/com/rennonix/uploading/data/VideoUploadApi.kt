/*
 * Declares suspending status and upload-URL calls for a video, keyed by its id.
 */
package com.rennonix.uploading.data

interface VideoUploadApi {

    suspend fun getVideoStatus(videoId: String)

    suspend fun getUploadUrl(videoId: String)

}
