package app.graphql

import com.apollographql.apollo3.api.Optional

/**
 * Video play segment input
 */
data class VideoPlaySegmentInput(
    val sid: Optional<String?>,
    val end: Int,
    val speed: Double,
    val start: Int,
    val videoId: String,
    val sessionId: String
)
