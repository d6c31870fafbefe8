/*
 * Selects which set of looms a query draws from; every rawValue matches its entry name, and the
 * schema type name matches the class name.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class LoomsSource(val rawValue: String) {
    MINE("MINE"),
    SHARED("SHARED"),
    ALL("ALL"),
    ARCHIVED("ARCHIVED"),
    SPACE("SPACE"),
    USER_SPACE("USER_SPACE"),
    ALL_PUBLIC_SPACES("ALL_PUBLIC_SPACES"),
    USER_PUBLIC_SPACES("USER_PUBLIC_SPACES"),
    USER_PROFILE_SPACES("USER_PROFILE_SPACES"),
    WATCH_LATER("WATCH_LATER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("LoomsSource")
    }
}
