/*
 * Builds the GraphQL mutation that posts a comment on a video at a given timestamp, optionally as
 * a reply or under an anonymous name and password, and models its typed result. The client reads
 * id(), document() and name() from the companion constants, writes the variables through
 * serializeVariables, and decodes the response with the adapter from adapter() into Data. The new
 * comment and each of its child comments come back as __typename plus the shared commentFields
 * fragment. equals and hashCode compare all six constructor values.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.folders.CommentFields
import app.graphql.adapters.CreateVideoCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Per OPERATION_DOCUMENT, id is sent as the videoId argument and parentPostId as parentPostIdV2.
 * The three Optional values decide whether their variables appear in the request at all.
 */
class CreateVideoCommentMutation(
  val id: kotlin.String,
  val content: kotlin.String,
  val timestamp: kotlin.Int,
  val parentPostId: Optional<kotlin.String?>,
  val anonUserName: Optional<kotlin.String?>,
  val password: Optional<kotlin.String?>,
) : Mutation<CreateVideoCommentMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    writer.name("content")
    StringAdapter.toJson(writer, customScalarAdapters, content)
    writer.name("timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, timestamp)
    // Optional.Absent leaves the key out of the JSON entirely, while Present(null) writes an
    // explicit null, so callers must wrap a value in Optional.Present for it to be sent.
    if (parentPostId is Optional.Present) {
      writer.name("parentPostId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, parentPostId)
    }
    if (anonUserName is Optional.Present) {
      writer.name("anonUserName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, anonUserName)
    }
    if (password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
    }
  }

  override fun adapter(): Adapter<Data> = CreateVideoCommentAdapter.obj()

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is CreateVideoCommentMutation) return false

    // This field list must stay in step with hashCode so that equal mutations produce equal
    // hashes.
    return id == other.id &&
        content == other.content &&
        timestamp == other.timestamp &&
        parentPostId == other.parentPostId &&
        anonUserName == other.anonUserName &&
        password == other.password
  }

  override fun hashCode(): kotlin.Int {
    // Folds each field in with the factor 31, in the same order as equals. For two fields a and b
    // the result would be a*31 + b, so two mutations with equal fields always hash alike.
    var result = 0
    result = result * 31 + id.hashCode()
    result = result * 31 + content.hashCode()
    result = result * 31 + timestamp.hashCode()
    result = result * 31 + parentPostId.hashCode()
    result = result * 31 + anonUserName.hashCode()
    result = result * 31 + password.hashCode()
    return result
  }

  override fun toString(): kotlin.String =
      """CreateVideoCommentMutation(id=$id, content=$content, timestamp=$timestamp, parentPostId=$parentPostId, anonUserName=$anonUserName, password=$password)"""

  data class Data(
    val createVideoComment: CreateVideoComment?,
  ) : Mutation.Data

  /**
   * children_comments is nullable and may hold null entries. Each present entry carries the same
   * commentFields fragment as the parent comment.
   */
  data class CreateVideoComment(
    val __typename: kotlin.String,
    val children_comments: kotlin.collections.List<Children_comment?>?,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val commentFields: CommentFields,
    )
  }

  data class Children_comment(
    val __typename: kotlin.String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val commentFields: CommentFields,
    )
  }

  companion object {
    const val OPERATION_ID: kotlin.String =
        "43fd4564ebf3dcd6b0feac0ab6951a8524466521ade453d0c8b992ca8c5667b1"
    const val OPERATION_DOCUMENT: kotlin.String =
        "mutation CreateVideoComment(\$id: ID!, \$content: String!, \$timestamp: Int!, \$parentPostId: ID, \$anonUserName: String, \$password: String) { createVideoComment(videoId: \$id, content: \$content, timestamp: \$timestamp, parentPostIdV2: \$parentPostId, anonUserName: \$anonUserName, password: \$password) { __typename ...commentFields children_comments { __typename ...commentFields } } }  fragment commentFields on PublicVideoComment { id user_id user_name textContent(withMentionMarkups: true) avatar { thumb } createdAt time_stamp }"
    const val OPERATION_NAME: kotlin.String = "CreateVideoComment"
  }
}
