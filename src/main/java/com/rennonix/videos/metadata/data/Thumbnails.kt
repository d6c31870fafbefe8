/*
 * Serializes to the JSON keys "full" and "default"; either thumbnail string may be null.
 */
package com.rennonix.videos.metadata.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Thumbnails(
    @SerialName("full")
    val full: String?,
    @SerialName("default")
    val default: String?
)
