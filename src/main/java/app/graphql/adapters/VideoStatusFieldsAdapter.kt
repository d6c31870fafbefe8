/*
 * Reads and writes the private-video variant of the video query, made of a typename, an id and an
 * optional status. The status is converted by VideoStatusAdapter. Like the other variant helpers,
 * read and write handle only the fields, and the caller manages the braces of the enclosing JSON
 * object.
 */
package app.graphql.adapters

import app.apollo.adapters.VideoStatusAdapter
import app.graphql.VideoStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.rennonix.android.GetVideoQuery

object VideoStatusFieldsAdapter {
    /**
     * The positions in this list give the indexes matched in read: 0 is __typename, 1 is id and 2
     * is status.
     */
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
        "id",
        "status",
    )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.AsPrivateVideo {
        var typename: String? = null
        var id: String? = null
        var status: VideoStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null status become a null VideoStatus instead of going to
                // VideoStatusAdapter.
                2 -> status = VideoStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws a NullPointerException when __typename or id is missing, while a missing status
        // simply stays null.
        return GetVideoQuery.AsPrivateVideo(typename!!, id!!, status)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVideoQuery.AsPrivateVideo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("status")
        VideoStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
}
