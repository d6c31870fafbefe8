/*
 * Converts a child comment of GetCommentsQuery: its __typename and a commentFields fragment. The
 * fragment is handled by app.folders.MessageAdapter, imported as CommentFieldsAdapter to keep it
 * apart from this package's own MessageAdapter. fromJson reads the type name, then rewinds and
 * reads the fragment from the same object; toJson writes both into one object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetCommentsQuery
import app.folders.MessageAdapter as CommentFieldsAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter : Adapter<GetCommentsQuery.ChildrenComment> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCommentsQuery.ChildrenComment {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Going back to the object's start requires a buffered reader, so callers must wrap this
        // adapter with obj(true) or another buffered source.
        reader.rewind()
        reader.rewind()
        val commentFields = CommentFieldsAdapter.read(reader, customScalarAdapters)
        val fragments = GetCommentsQuery.ChildrenComment.Fragments(
            commentFields = commentFields
        )
        return GetCommentsQuery.ChildrenComment(
            __typename = typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommentsQuery.ChildrenComment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val fragments = value.fragments
        CommentFieldsAdapter.FIELD_NAMES
        // The fragment's fields follow __typename in the same JSON object, matching the flat shape
        // that fromJson reads.
        CommentFieldsAdapter.write(writer, customScalarAdapters, fragments.commentFields)
    }
}
