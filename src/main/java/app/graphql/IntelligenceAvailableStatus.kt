/*
 * Maps each status to the same wire string; its schema type name, unlike the class name, ends in
 * Type.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class IntelligenceAvailableStatus(val rawValue: String) {
    INVALID("INVALID"),
    UNKNOWN("UNKNOWN"),
    PENDING("PENDING"),
    USER("USER"),
    AUTO("AUTO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("IntelligenceAvailableStatusType")
    }
}
