/*
 * Chooses how looms are sorted; raw values equal entry names, so valueOf resolves them.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class LoomsSortType(val rawValue: String) {
    NAME("NAME"),
    RECENT("RECENT"),
    CUSTOM("CUSTOM"),
    GROUPING("GROUPING"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("LoomsSortType")
    }
}
