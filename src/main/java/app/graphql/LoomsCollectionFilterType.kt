/*
 * Lists the kinds of collection filter a LoomsCollectionFilter can carry. Each rawValue equals its
 * entry name, so valueOf on a raw string finds the entry and throws IllegalArgumentException for
 * any string not listed here.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class LoomsCollectionFilterType(val rawValue: String) {
    PUBLISHED("PUBLISHED"),
    UNPUBLISHED("UNPUBLISHED"),
    COMMUNITY_PUBLISHED("COMMUNITY_PUBLISHED"),
    CREATED_BY_ME("CREATED_BY_ME"),
    CREATED_BY_OTHERS("CREATED_BY_OTHERS"),
    TAG("TAG"),
    WORKSPACE_PROFILE("WORKSPACE_PROFILE"),
    PROFILE("PROFILE"),
    COMMUNITY_PROFILE("COMMUNITY_PROFILE"),
    SHARED_WITH_ME("SHARED_WITH_ME"),
    IN_FOLDER("IN_FOLDER"),
    MEETING_RECORDING("MEETING_RECORDING"),
    NOT_IN_FOLDER("NOT_IN_FOLDER"),
    LOOMS("LOOMS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("LoomsCollectionFilterType")
    }
}
