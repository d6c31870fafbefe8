/*
 * Converts the password-missing-or-incorrect variant of a reactions query result between JSON and
 * its Kotlin class, using its __typename and id fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetReactionsQuery

/**
 * Adapter used for reading/writing an [GetReactionsQuery.AsVideoPasswordMissingOrIncorrect]
 */

object ReactionItemAdapter : Adapter<GetReactionsQuery.AsVideoPasswordMissingOrIncorrect> {

    /**
     * The list positions are the indices that the branches in fromJson check: 0 for __typename and
     * 1 for id.
     */
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetReactionsQuery.AsVideoPasswordMissingOrIncorrect {
        var typenameVal: String? = null
        var idVal: String? = null
        // Fields can arrive in any order; the loop ends once selectName returns neither listed
        // index.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> idVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a response missing either one throws a NullPointerException
        // at its !!.
        return GetReactionsQuery.AsVideoPasswordMissingOrIncorrect(
            __typename = typenameVal!!,
            id = idVal!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReactionsQuery.AsVideoPasswordMissingOrIncorrect
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

}
