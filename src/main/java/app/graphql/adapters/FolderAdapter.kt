/*
 * Maps the top-level data of the folder query, whose single field folder is read and written by
 * WrappedTypenameAdapter inside obj(true), a buffered object wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.FolderQuery

public object FolderAdapter : Adapter<FolderQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("folder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            FolderQuery.Data {
        var folder: FolderQuery.Folder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the folder object, which lets the nested adapter rewind over
                // it.
                0 -> folder = WrappedTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // folder is mandatory: a response without it fails here with NullPointerException and
        // produces no Data.
        return FolderQuery.Data(
            folder = folder!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FolderQuery.Data
    ) {
        writer.name("folder")
        WrappedTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.folder)
    }
}
