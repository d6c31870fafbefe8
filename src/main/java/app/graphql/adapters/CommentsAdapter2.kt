/*
 * Converts one video comment between its JSON form and GetCommentsQuery.VideoComment, reading the
 * __typename and children_comments keys itself and handing the comment's fragment fields to
 * MessageAdapter. Reading makes a first pass over the object for the two named keys, then rewinds
 * and lets MessageAdapter.read walk the same object again, so the reader passed in must support
 * rewind. Writing emits the two keys and then the fragment fields into the same object, with no
 * nesting.
 */
package app.graphql.adapters

import app.folders.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetCommentsQuery

object CommentsAdapter2: Adapter<GetCommentsQuery.VideoComment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCommentsQuery.VideoComment {
        // Stays null unless __typename is in the object; the !! below then throws
        // NullPointerException.
        var typename: String? = null
        var childrenComments: List<GetCommentsQuery.ChildrenComment?>? = null
        while (true) {
            // selectName skips keys not in RESPONSE_NAMES and returns -1 at the end of the object,
            // which ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The outer nullable allows a null or missing list and the inner one a null entry;
                // obj(true) buffers each child object before TypedNodeAdapter reads it.
                1 -> childrenComments = TypedNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object.
        reader.rewind()
        reader.rewind()
        val videoCommentFragments = GetCommentsQuery.VideoComment.Fragments(commentFields = MessageAdapter.read(reader, customScalarAdapters))
        return GetCommentsQuery.VideoComment(
            __typename = typename!!,
            childrenComments = childrenComments,
            fragments = videoCommentFragments
        )

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommentsQuery.VideoComment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("children_comments")
        TypedNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childrenComments)
        val variable: GetCommentsQuery.VideoComment.Fragments = value.fragments
        // Fragment fields go straight into the current object, so keys from MessageAdapter sit
        // beside __typename and children_comments.
        MessageAdapter.write(writer, customScalarAdapters, variable.commentFields)
    }

    /**
     * An index in this list is the case number in the when of fromJson, so the order must match
     * it.
     */
    val RESPONSE_NAMES = listOf("__typename", "children_comments")

}
