/*
 * Names the grouping buckets a looms sort can use. Each is sent as a raw string identical to its
 * entry name, so the Kotlin name and the wire value never diverge.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class LoomsSortGrouping(val rawValue: String) {
    SPACE_POSTED("SPACE_POSTED"),
    WORKSPACE_TAG("WORKSPACE_TAG"),
    WORKSPACE_PUBLISHED("WORKSPACE_PUBLISHED"),
    USER_OWNED_VIDEOS("USER_OWNED_VIDEOS"),
    USER_ARCHIVED_VIDEOS("USER_ARCHIVED_VIDEOS"),
    USER_SHARED_WITH_ME_VIDEOS("USER_SHARED_WITH_ME_VIDEOS"),
    USER_PROFILE_VIDEOS("USER_PROFILE_VIDEOS"),
    COMMUNITY_VIDEOS("COMMUNITY_VIDEOS"),
    FOLDER("FOLDER"),
    USER_COMMUNITY_VIDEOS("USER_COMMUNITY_VIDEOS"),
    COMMUNITY_PROFILE_VIDEOS("COMMUNITY_PROFILE_VIDEOS"),
    USER_WATCH_LATER("USER_WATCH_LATER"),
    VIDEO_PERSONALIZATION("VIDEO_PERSONALIZATION"),
    VIDEO_PERSONALIZATION_WITH_AUDIO("VIDEO_PERSONALIZATION_WITH_AUDIO"),
    MEETING_RECORDING("MEETING_RECORDING"),
    PINNED_VIDEOS_IN_FOLDER("PINNED_VIDEOS_IN_FOLDER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Carries the GraphQL schema name LoomsSortGrouping as an Apollo EnumType; it is internal,
         * so only this module can read it.
         */
        internal val type: EnumType = EnumType("LoomsSortGrouping")
    }
}
