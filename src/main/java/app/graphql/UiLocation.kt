package app.graphql

import com.apollographql.apollo3.api.EnumType

/**
 * The ui_location input of InputVideoProperties. The app never sets it, so only the catch-all for
 * server values is listed.
 */
enum class UiLocation(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("UiLocation")
    }
}
