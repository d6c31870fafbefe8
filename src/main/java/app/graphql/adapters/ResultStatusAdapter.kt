/*
 * Converts GetCommentsQuery.AsPrivateVideo to and from JSON: two required strings, __typename and
 * id, and an optional status handled by VideoStatusAdapter imported as StatusEnumAdapter. fromJson
 * collects fields by their index until selectName gives anything other than 0 to 2. toJson writes
 * them in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.apollo.adapters.VideoStatusAdapter as StatusEnumAdapter
import app.graphql.VideoStatus as StatusEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.rennonix.android.GetCommentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ResultStatusAdapter : Adapter<GetCommentsQuery.AsPrivateVideo> {
    /**
     * Positions 0, 1 and 2 map to __typename, id and status in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCommentsQuery.AsPrivateVideo {
        var __typename: String? = null
        var id: String? = null
        var status: StatusEnum? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a null status; any other value is handed to
                // StatusEnumAdapter.
                2 -> status = StatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename and id must be present, or !! throws NullPointerException; status may stay
        // null if absent.
        return GetCommentsQuery.AsPrivateVideo(__typename!!, id!!, status)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetCommentsQuery.AsPrivateVideo,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("status")
        // A null status is written as JSON null, so it reads back as null.
        StatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
}
