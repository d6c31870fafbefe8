/*
 * JSON reply to the initiate request; no field has a default, so every field must be present.
 */
package com.rennonix.fileuploading.internal.tdp

import kotlinx.serialization.Serializable

@Serializable
internal data class MultipartInitPayload(
    val uploadId: String,
    val objectId: String,
    val creationInfo: MultipartCreationInfo,
    val uploadExpiresAt: Long,
)
