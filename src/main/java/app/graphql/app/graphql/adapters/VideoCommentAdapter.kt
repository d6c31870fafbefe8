package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateVideoCommentMutation
import fragment.CommentFieldsAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Reads a created comment: __typename and children_comments directly, then the CommentFields
 * fragment from the same object.
 */
object VideoCommentAdapter : Adapter<CreateVideoCommentMutation.CreateVideoComment> {
  /**
   * Positions here are the indices selectName returns, so reordering this list means renumbering
   * the when branches in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "children_comments",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoCommentMutation.CreateVideoComment {
    var typename: String? = null
    var childrenComments: List<CreateVideoCommentMutation.ChildrenComment?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> childrenComments = FragmentedTypeAdapter.obj(true).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets CommentFieldsAdapter read this object from its start, including fields
    // already consumed above. CreateVideoCommentAdapter reads it through obj(true), which buffers
    // it for this.
    reader.rewind()
    reader.rewind()
    val commentFields = CommentFieldsAdapter.fromJson(reader, customScalarAdapters)
    val fragments =
        CreateVideoCommentMutation.CreateVideoComment.CreateVideoCommentFragments(commentFields)
    // A missing __typename makes typename!! throw. children_comments may be absent, null, or hold
    // null entries.
    return CreateVideoCommentMutation.CreateVideoComment(
      typename = typename!!,
      childrenComments = childrenComments,
      createVideoCommentFragments = fragments
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoCommentMutation.CreateVideoComment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("children_comments")
    FragmentedTypeAdapter.obj(true).nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.childrenComments)

    val fragments = value.createVideoCommentFragments
    CommentFieldsAdapter.RESPONSE_NAMES
    CommentFieldsAdapter.toJson(writer, customScalarAdapters, fragments.commentFields)
  }
}
