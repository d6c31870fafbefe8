/*
 * Recording type values cam, screen and screen_cam; each is a single enum entry, sent as its name.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class RecordingType(val rawValue: String) {
    cam("cam"),
    screen("screen"),
    screen_cam("screen_cam"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("RecordingType")
    }
}
