/*
 * Converts the VideoPasswordMissingOrIncorrect branch of GetCommentsQuery, made of __typename and
 * id, between JSON and its Kotlin class. Both values are strings, read in any order through
 * StringAdapter and written back in the fixed order __typename, id.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetCommentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeIdAdapter : Adapter<GetCommentsQuery.AsVideoPasswordMissingOrIncorrect> {
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCommentsQuery.AsVideoPasswordMissingOrIncorrect {
        var typename: String? = null
        var id: String? = null
        while (true) {
            // Each matched index stores one string, and the loop ends once selectName reports no
            // further listed name.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Neither field is optional: if __typename or id was missing, the !! below throws instead
        // of building the object.
        return GetCommentsQuery.AsVideoPasswordMissingOrIncorrect(
            __typename = typename!!,
            id = id!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommentsQuery.AsVideoPasswordMissingOrIncorrect
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
