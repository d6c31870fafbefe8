/*
 * Reads and writes FolderQuery.Folder, which is a __typename plus a folder fragment stored in the
 * same JSON object. fromJson takes __typename on a first pass, then rewinds so FolderAdapter can
 * parse the whole object as the fragment. toJson writes __typename and then the fragment's fields,
 * all inside the object the caller has opened.
 */
package app.graphql.adapters

import app.folders.FolderAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.FolderQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object WrappedTypenameAdapter : Adapter<FolderQuery.Folder> {
    /**
     * Only __typename is matched here; every other name is left for FolderAdapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FolderQuery.Folder,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(value.fragments) {
            // The fragment's fields are written flat beside __typename, not as a nested object,
            // mirroring how fromJson reads them.
            FolderAdapter.toJson(writer, customScalarAdapters, folder)
        }
    }

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            FolderQuery.Folder {
        var `__typename`: String? = null
        loop@ while (true) {
            // The first result other than 0 ends the scan, leaving the reader partway through the
            // object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        reader.rewind()

        // FolderAdapter sees the object from its start, so it can read every field it needs,
        // including any that came before or after __typename.
        val folder = FolderAdapter.fromJson(reader, customScalarAdapters)
        val fragments = FolderQuery.Folder.Fragments(folder)
        // A missing __typename makes !! throw NullPointerException, even though the fragment was
        // already read.
        return FolderQuery.Folder(
            __typename = `__typename`!!,
            fragments = fragments
        )
    }
}
