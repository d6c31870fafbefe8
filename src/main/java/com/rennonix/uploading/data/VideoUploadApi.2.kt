/*
 * Declares suspend lookups by video id that return untyped, nullable results.
 */
package com.rennonix.uploading.data

internal interface VideoUploadApi {

    suspend fun getUploadUrl(videoId: String): Any?

    suspend fun getVideoStatus(videoId: String): Any?
}
