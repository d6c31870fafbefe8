/*
 * Maps one folder entry of the folder search query between JSON and SearchFoldersQuery.Folder.
 * fromJson fills seven locals from the listed fields, hands nested objects to NameAdapter,
 * IdNameAdapter and IdAdapter, and then asserts the required ones. toJson writes the same keys in
 * the same order using the same adapters. Nested objects are wrapped with obj(false), so they are
 * streamed rather than buffered.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchFoldersQuery

object FolderAdapter2: Adapter <SearchFoldersQuery.Folder>{
    /**
     * Indices 0 to 6 in this list match the when branches below, so reordering the list changes
     * which local each field fills.
     */
    internal val RESPONSE_NAMES = listOf("__typename", "id", "name", "parent_folder", "space", "totalNestedVideos", "owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFoldersQuery.Folder {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        var parentFolder: SearchFoldersQuery.Parent_folder? = null
        var space: SearchFoldersQuery.Space? = null
        var totalNestedVideos: Int? = null
        var owner: SearchFoldersQuery.Owner? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // parent_folder and space accept a JSON null through nullable(), while owner below
                // has no such wrapper and is required.
                3 -> parentFolder = NameAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> space = IdNameAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                5 -> totalNestedVideos = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> owner = IdAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename, id, name and owner throw through !! when they are absent. parent_folder,
        // space and totalNestedVideos stay null if missing; for example, a response without
        // parent_folder yields parent_folder = null.
        return SearchFoldersQuery.Folder(
            __typename = __typename!!,
            id = id!!,
            name = name!!,
            parent_folder = parentFolder,
            space = space,
            totalNestedVideos = totalNestedVideos,
            owner = owner!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFoldersQuery.Folder) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("parent_folder")
        NameAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.parent_folder)

        writer.name("space")
        IdNameAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.space)

        writer.name("totalNestedVideos")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalNestedVideos)

        writer.name("owner")
        // The same obj(false) wrapper used in fromJson opens and closes the owner object around
        // the fields that IdAdapter writes.
        IdAdapter.obj(false).toJson(writer, customScalarAdapters, value.owner)
    }
}
