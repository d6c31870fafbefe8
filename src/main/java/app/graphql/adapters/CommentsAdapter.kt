/*
 * Reads and writes the data object of the comments query, whose single comments field is a union
 * handed to VideoUnionAdapter. Parsing walks the response fields by name, and writing emits the
 * comments key followed by the nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetCommentsQuery

object CommentsAdapter : Adapter<GetCommentsQuery.Data> {
    internal val RESPONSE_NAMES = listOf("comments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommentsQuery.Data {
        var comments: GetCommentsQuery.Comments? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that VideoUnionAdapter can rewind it
                // after reading __typename, and nullable maps a JSON null to a null comments
                // value.
                0 -> comments = VideoUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetCommentsQuery.Data(
            comments = comments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommentsQuery.Data) {
        writer.name("comments")
        VideoUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.comments)
    }
}
