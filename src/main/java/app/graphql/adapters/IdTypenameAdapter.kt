/*
 * Converts the VideoPasswordMissingOrIncorrect case of the raw CDN URL query between JSON and its
 * model, which is made of __typename and an id string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetRawCdnUrlQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdTypenameAdapter: Adapter<GetRawCdnUrlQuery.AsVideoPasswordMissingOrIncorrect> {
    /**
     * The order ties each name to a when branch: index 0 fills __typename and index 1 fills id.
     */
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRawCdnUrlQuery.AsVideoPasswordMissingOrIncorrect {
        var __typename: String? = null
        var id: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // Both fields are mandatory; an object with only __typename, for example, reaches id!!
        // with id still null and throws.
        return GetRawCdnUrlQuery.AsVideoPasswordMissingOrIncorrect(
            __typename = __typename!!,
            id = id!!,
        )
    }

    /**
     * Writes only names and values with no beginObject, so the caller must already have the
     * enclosing object open.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRawCdnUrlQuery.AsVideoPasswordMissingOrIncorrect
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
