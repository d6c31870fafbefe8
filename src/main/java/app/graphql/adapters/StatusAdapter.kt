/*
 * Maps the private-video branch of GetTranscodedVideoUrlQuery to and from JSON, which is a
 * required __typename plus an optional status. VideoStatusAdapter converts the status value, and
 * because it is wrapped in nullable(), either a JSON null or a missing key leaves status null.
 */
package app.graphql.adapters

import app.apollo.adapters.VideoStatusAdapter
import app.graphql.VideoStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.rennonix.android.GetTranscodedVideoUrlQuery

object StatusAdapter: Adapter<GetTranscodedVideoUrlQuery.AsPrivateVideo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTranscodedVideoUrlQuery.AsPrivateVideo {
        var typename: String? = null
        // Null until a status key with a non-null value is read; a missing key is not an error.
        var status : VideoStatus? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() handles a JSON null itself before VideoStatusAdapter sees the value.
                1 -> status = VideoStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is checked: typename!! throws NullPointerException if it never appeared.
        return GetTranscodedVideoUrlQuery.AsPrivateVideo(
            __typename = typename!!,
            status = status
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTranscodedVideoUrlQuery.AsPrivateVideo
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("status")
        // Writes null for a missing status, so "status" is always present in the output.
        VideoStatusAdapter.nullable().toJson(writer,customScalarAdapters, value.status)
    }

    val RESPONSE_NAMES = listOf("__typename", "status")

}
