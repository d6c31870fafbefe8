/*
 * A serializable transcript entry holding one phrase with its Double timestamp.
 */
package com.rennonix.videos.metadata.data

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptPhrase(
    val timestamp: Double,
    val phrase: String
)
