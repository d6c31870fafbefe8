/*
 * Enumerates when a deletion takes effect for GraphQL; the schema type name is the EnumType
 * string, not the class name.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

/**
 * Deletion timing enum for GraphQL
 */
enum class DeletionTiming(val rawValue: String) {
    IMMEDIATELY("IMMEDIATELY"),
    DEFERRED("DEFERRED"),
    DELAYED("DELAYED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type = EnumType("DeletionEffective")
    }
}
