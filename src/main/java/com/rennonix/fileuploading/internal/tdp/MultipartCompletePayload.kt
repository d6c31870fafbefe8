package com.rennonix.fileuploading.internal.tdp

import kotlinx.serialization.Serializable

/**
 * Serializable payload sent to complete a multipart upload.
 */
@Serializable
internal data class MultipartCompletePayload(
    val uploadId: String,
    val objectId: String,
    val bucketKey: String,
    val partitionId: String,
    val currentVersion: String,
    val checksum: String,
    val s3Etag: String,
    val size: Long,
    val creationInfo: MultipartCreationInfo,
)
