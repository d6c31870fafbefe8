/*
 * Reads and writes a Children_comment. A first pass over the object takes __typename, and the
 * reader is then rewound so MessageAdapter can read the same object again as the CommentFields
 * fragment. toJson writes __typename and then the fragment's fields into one JSON object.
 */
package app.graphql.adapters

import app.folders.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateVideoCommentMutation.Children_comment
import com.rennonix.android.CreateVideoCommentMutation.Children_comment.Fragments

/**
 * Children_comment carries its fields only through the CommentFields fragment, which MessageAdapter
 * reads.
 */
object FragmentedTypeAdapter : Adapter<Children_comment> {
    /**
     * Only __typename is matched in the first pass; every other key ends the scan.
     */
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * A missing __typename ends in a NullPointerException at typename!!, not in an
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Children_comment {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Begin type=CommentFields
        reader.rewind()
        reader.rewind()
        // The fragment reader starts again from the beginning of the object, after the first pass
        // has moved past __typename.
        val _commentFields = MessageAdapter.read(reader, customScalarAdapters)
        // End type=CommentFields
        return Children_comment(
            typename!!,
            Fragments(commentFields = _commentFields)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Children_comment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Begin fragments=ChildCommentFragments
        MessageAdapter.FIELD_NAMES
        // The fragment's fields are written beside __typename in the same JSON object, with no
        // nesting.
        MessageAdapter.write(writer, customScalarAdapters, value.fragments.commentFields)
        // End fragments=ChildCommentFragments
    }
}
