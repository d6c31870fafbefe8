/*
 * Reads and writes a top-level folder of TopLevelFoldersQuery. Its only own field is __typename;
 * the rest belongs to the folder fragment that FolderAdapter handles. fromJson takes __typename
 * first, then rewinds so that FolderAdapter reads the same object from its start, and wraps the
 * parsed folder in Fragments.
 */
package app.graphql.adapters

import app.folders.FolderAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.TopLevelFoldersQuery

object FragmentWrapperAdapter : Adapter<TopLevelFoldersQuery.MyTopLevelFolder> {
    val responseFields = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopLevelFoldersQuery.MyTopLevelFolder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding returns to the start of the current object, which needs a reader that has
        // buffered it. This lets FolderAdapter see __typename and the fields it selects.
        reader.rewind()
        reader.rewind()

        val folder = FolderAdapter.fromJson(reader, customScalarAdapters)
        return TopLevelFoldersQuery.MyTopLevelFolder(
            __typename = typename!!,
            fragments = TopLevelFoldersQuery.MyTopLevelFolder.Fragments(
                folder = folder
            )
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopLevelFoldersQuery.MyTopLevelFolder) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val folder = value.fragments.folder
        FolderAdapter.toJson(writer, customScalarAdapters, folder)
    }
}
