/*
 * Reads and writes the owner of a SearchFoldersQuery result, whose only field is a required id
 * string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchFoldersQuery

object IdAdapter: Adapter<SearchFoldersQuery.Owner> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchFoldersQuery.Owner {
        var id: String? = null
        // Any other key is skipped by selectName, so the loop only waits for id or the end of the
        // object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without an id key, id!! throws NullPointerException instead of building an owner with no
        // id.
        return SearchFoldersQuery.Owner(
            id = id!!
        )

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchFoldersQuery.Owner
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * There is a single entry, so 0 is the only case fromJson handles.
     */
    val RESPONSE_NAMES = listOf("id")

}
