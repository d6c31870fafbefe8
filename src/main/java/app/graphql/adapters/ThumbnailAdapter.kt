/*
 * Converts an avatar from the workspace member search between JSON and its Kotlin class. Its only
 * field is the required string thumb.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchWorkspaceMembersQuery

/**
 * Adapter used for reading/writing an [SearchWorkspaceMembersQuery.Avatar]
 */
object ThumbnailAdapter : Adapter<SearchWorkspaceMembersQuery.Avatar> {

    val RESPONSE_NAMES = listOf("thumb")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchWorkspaceMembersQuery.Avatar {
        var thumbVal: String? = null
        // Loops until selectName matches no further thumb field.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> thumbVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If thumb never appeared, the !! throws a NullPointerException instead of creating an
        // avatar without it.
        return SearchWorkspaceMembersQuery.Avatar(
            thumb = thumbVal!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchWorkspaceMembersQuery.Avatar
    ) {
        writer.name("thumb")
        StringAdapter.toJson(writer, customScalarAdapters, value.thumb)
    }
}
