/*
 * Maps the VideoPasswordMissingOrIncorrect variant of the video query to and from
 * GetVideoQuery.AsVideoPasswordMissingOrIncorrect, reading __typename and id from an object its
 * caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetVideoQuery

/**
 * The password-protected branch of the video query: __typename and the video id, both required.
 */
object IdObjectAdapter : Adapter<GetVideoQuery.AsVideoPasswordMissingOrIncorrect> {
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetVideoQuery.AsVideoPasswordMissingOrIncorrect {
        var typename: String? = null
        var id: String? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value. Unknown
        // keys are skipped by selectName until it returns -1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a response lacking either one makes !! throw
        // NullPointerException instead of returning an object.
        return GetVideoQuery.AsVideoPasswordMissingOrIncorrect(
            __typename = typename!!,
            id = id!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVideoQuery.AsVideoPasswordMissingOrIncorrect
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
