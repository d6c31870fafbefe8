/*
 * Same strings as NotificationStatus but a distinct type, so converting between the two goes
 * through rawValue or name.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class NotificationStatusMutationType(val rawValue: String) {
    created("created"),
    sent("sent"),
    delivered("delivered"),
    seen("seen"),
    read("read"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("NotificationStatusMutationType")
    }
}
