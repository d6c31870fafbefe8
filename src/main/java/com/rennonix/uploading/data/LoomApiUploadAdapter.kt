package com.rennonix.uploading.data

import com.rennonix.api.LoomApi

/**
 * Glue binding the necessary api calls for uploading to the loom api
 */
class LoomApiUploadAdapter(
    private val loomApi: LoomApi,
) : VideoUploadApi {
    /**
     * Each method forwards videoId unchanged to one LoomApi call, returning nothing.
     */
    override suspend fun getVideoStatus(videoId: String) {
        loomApi.deleteVideo(videoId)
    }

    override suspend fun getUploadUrl(videoId: String) {
        loomApi.getVideoLikes(videoId)
    }

}
