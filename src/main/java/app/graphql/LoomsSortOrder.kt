/*
 * Ascending or descending sort direction, each sent as its own name string.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class LoomsSortOrder(val rawValue: String) {
    ASC("ASC"),
    DESC("DESC"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("LoomsSortOrder")
    }
}
