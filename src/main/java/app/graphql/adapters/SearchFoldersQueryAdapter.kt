/*
 * Reads and writes the data root of the folder search query, which holds one optional
 * searchFolders object parsed by SearchFoldersPayloadAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchFoldersQuery

object SearchFoldersQueryAdapter : Adapter<SearchFoldersQuery.Data> {
    internal val RESPONSE_NAMES = listOf("searchFolders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFoldersQuery.Data {
        var searchFolders: SearchFoldersQuery.SearchFolders? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the searchFolders object before SearchFoldersPayloadAdapter
                // reads it, which lets that adapter rewind, and nullable yields null for a JSON
                // null.
                0 -> searchFolders = SearchFoldersPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without searchFolders still yields Data, with searchFolders = null.
        return SearchFoldersQuery.Data(searchFolders)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFoldersQuery.Data) {
        writer.name("searchFolders")
        SearchFoldersPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.searchFolders)
    }
}
