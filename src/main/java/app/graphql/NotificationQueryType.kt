/*
 * Lowercase notification query categories; entry names keep the snake_case raw strings, such as
 * reactions_and_views, unchanged.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class NotificationQueryType(val rawValue: String) {
    shared("shared"),
    comments("comments"),
    reactions_and_views("reactions_and_views"),
    other("other"),
    all("all"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("NotificationQueryType")
    }
}
