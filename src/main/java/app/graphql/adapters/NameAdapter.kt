/*
 * Converts a SearchFoldersQuery parent folder to and from JSON using its one required field, name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchFoldersQuery

object NameAdapter : Adapter<SearchFoldersQuery.Parent_folder> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFoldersQuery.Parent_folder {
        // Remains null until the name key is read, so an object without that key fails at the !!
        // below.
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchFoldersQuery.Parent_folder(
            name = name!!
        )
    }

    /**
     * Writes only the name field; opening and closing the object is left to the caller or an obj()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFoldersQuery.Parent_folder) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    /**
     * The list order sets the index that selectName returns, so name is case 0.
     */
    val RESPONSE_NAMES = listOf("name")

}
