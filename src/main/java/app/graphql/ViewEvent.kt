package app.graphql

import com.apollographql.apollo3.api.Optional

/**
 * View event data for GraphQL
 */
data class ViewEvent(
    val videoId: Optional<String?>,
    val sessionId: String = "",
    val viewerSessionId: Optional<String?> = Optional.Absent,
    val appSource: Optional<AppSourceType?>,
    val videoLoadId: Optional<String?> = Optional.Absent,
    val shareLoadId: Optional<String?> = Optional.Absent,
    val speed: Optional<String?> = Optional.Absent,
    val segmentAnonId: Optional<String?> = Optional.Absent,
    val parentLocation: Optional<String?> = Optional.Absent,
    val embeddedOn: Optional<String?> = Optional.Absent,
    val resolution: Optional<String?> = Optional.Absent,
    val initialPlaybackRate: Optional<String?> = Optional.Absent,
    val anonName: Optional<String?> = Optional.Absent,
    val product: Optional<String?> = Optional.Absent
)
