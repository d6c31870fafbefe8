/*
 * Converts the comment returned by CreateVideoCommentMutation, made of __typename, a
 * children_comments list and a commentFields fragment, between JSON and Kotlin. fromJson reads the
 * two named fields and then rewinds the buffered reader that CreateVideoCommentAdapter supplies
 * through obj(true). CommentFieldsAdapter, an alias of app.folders.MessageAdapter, then parses the
 * same object again. toJson writes __typename, the list and then the fragment's fields into one
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateVideoCommentMutation
import app.folders.MessageAdapter as CommentFieldsAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoCommentAdapter : Adapter<CreateVideoCommentMutation.CreateVideoComment> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "children_comments",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoCommentMutation.CreateVideoComment {
    var typename: String? = null
    var childrenComments: List<CreateVideoCommentMutation.Children_comment?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the inside out: each element is a buffered FragmentedTypeAdapter
        // object that may be null, inside a list that may itself be null.
        1 -> childrenComments = FragmentedTypeAdapter.obj(true).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    reader.rewind()
    val commentFields = CommentFieldsAdapter.read(reader, customScalarAdapters)
    val fragments =
        CreateVideoCommentMutation.CreateVideoComment.Fragments(commentFields)
    // Only __typename is required; a missing children_comments stays null.
    return CreateVideoCommentMutation.CreateVideoComment(
      __typename = typename!!,
      children_comments = childrenComments,
      fragments = fragments
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoCommentMutation.CreateVideoComment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("children_comments")
    FragmentedTypeAdapter.obj(true).nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.children_comments)

    val fragments = value.fragments
    CommentFieldsAdapter.FIELD_NAMES
    CommentFieldsAdapter.write(writer, customScalarAdapters, fragments.commentFields)
  }
}
