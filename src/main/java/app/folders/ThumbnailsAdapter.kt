/*
 * Reads and writes NotificationNode.AsRegularUserVideo as a __typename string plus a nested
 * thumbnails object, which is handed to DefaultFieldAdapter. Reading collects fields until
 * selectName returns an index other than 0 or 1. Writing emits the same two fields without opening
 * an object of its own.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object ThumbnailsAdapter : Adapter<NotificationNode.AsRegularUserVideo> {
    val RESPONSE_NAMES = listOf("__typename", "thumbnails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationNode.AsRegularUserVideo {
        var __typename: String? = null
        var thumbnails: NotificationNode.Thumbnails? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj handles the braces of the nested thumbnails object around
                // DefaultFieldAdapter, and toJson wraps it the same way so both directions match.
                1 -> thumbnails = DefaultFieldAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field is missing from the input, its !! throws NullPointerException.
        return NotificationNode.AsRegularUserVideo(
            __typename = __typename!!,
            thumbnails = thumbnails!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationNode.AsRegularUserVideo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("thumbnails")
        DefaultFieldAdapter.obj(false).toJson(writer, customScalarAdapters, value.thumbnails)
    }
}
