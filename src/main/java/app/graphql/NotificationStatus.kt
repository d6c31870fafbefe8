/*
 * Notification status values in lowercase; NotificationStatusMutationType repeats the same five
 * strings under a separate schema type.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class NotificationStatus(val rawValue: String) {
    created("created"),
    sent("sent"),
    delivered("delivered"),
    seen("seen"),
    read("read"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("NotificationStatus")
    }
}
