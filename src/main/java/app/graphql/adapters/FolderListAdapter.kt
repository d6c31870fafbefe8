/*
 * Reads and writes the SearchFoldersPayload branch of SearchFoldersQuery: its __typename plus a
 * list of folders. Each folder element is delegated to FolderAdapter2 under obj(false), so
 * elements are parsed straight from the stream without buffering. Both fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchFoldersQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FolderListAdapter : Adapter<SearchFoldersQuery.AsSearchFoldersPayload> {
    val RESPONSE_NAMES = listOf("__typename", "folders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFoldersQuery.AsSearchFoldersPayload {
        var __typename: String? = null
        var folders: List<SearchFoldersQuery.Folder>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() without nullable() means neither the list nor its elements may be null;
                // every array element becomes one Folder.
                1 -> folders = FolderAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! checks throw if either __typename or folders was absent from the object.
        return SearchFoldersQuery.AsSearchFoldersPayload(
            __typename = __typename!!,
            folders = folders!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFoldersQuery.AsSearchFoldersPayload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("folders")
        FolderAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.folders)
    }
}
