package app.graphql

import com.apollographql.apollo3.api.EnumType

/**
 * Version of the recorder that made a video; the upload picks v7 or v3.
 */
enum class RecordingVersion(val rawValue: String) {
    v3("v3"),
    v7("v7"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("RecordingVersion")
    }
}
