package com.rennonix.fileuploading.internal.tdp

import kotlinx.serialization.Serializable

/** Creation metadata attached to a [MultipartCompletePayload]. */
@Serializable
internal data class MultipartCreationInfo(
    val by: String,
    val at: Long,
)
