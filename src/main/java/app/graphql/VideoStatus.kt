package app.graphql

import com.apollographql.apollo3.api.EnumType

/**
 * Status of a private video. The app reads it through and never branches on a value, so every
 * raw string the server sends is kept as UNKNOWN__.
 */
enum class VideoStatus(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("VideoStatus")
    }
}
