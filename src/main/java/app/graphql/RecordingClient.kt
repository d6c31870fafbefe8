/*
 * Identifies the recording client in lowercase, using snake_case where needed; each rawValue
 * matches its entry name, so valueOf resolves it.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class RecordingClient(val rawValue: String) {
    desktop("desktop"),
    extension("extension"),
    ios("ios"),
    android("android"),
    sdk_recorder("sdk_recorder"),
    meeting_bot("meeting_bot"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("RecordingClient")
    }
}
