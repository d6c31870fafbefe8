/*
 * Describes a GraphQL read that fetches a video's comments by id, with an optional password, and
 * holds the typed reply. The query object supplies the operation text, a fixed identifier and a
 * name, and writes its two variables to JSON. Parsing of the reply goes to CommentsAdapter through
 * adapter(). The reply is a tree: Data holds a nullable Comments, whose three nullable views match
 * the three inline fragments in the query text. The regular-video view holds top-level comments,
 * each with optional child comments, and every class compares and hashes by value over all its
 * fields.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CommentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.CommentFields
import app.graphql.VideoStatus

/**
 * Both constructor values become the $id and $password variables. The query text types id as ID!,
 * so it is required. Password is wrapped in Optional, so leaving it out is different from sending
 * null.
 */
class GetCommentsQuery(val id: String, val password: Optional<String?>) : Query<GetCommentsQuery.Data> {
  /**
   * Reply parsing is delegated to CommentsAdapter, wrapped by Apollo's obj helper.
   */
  override fun adapter(): Adapter<Data> = CommentsAdapter.obj(
      false)

  /**
   * The text asks for getVideo under the alias comments and branches on the returned type. Regular
   * videos yield comments and one level of children, both through the commentFields fragment with
   * mention markup in textContent. Private videos yield id and status, and a missing or wrong
   * password yields only id.
   */
  override fun document(): String = "query GetComments(\$id: ID!, \$password: String) { comments: getVideo(id: \$id, password: \$password) { __typename ... on RegularUserVideo { video_comments { __typename ...commentFields children_comments { __typename ...commentFields } } } ... on PrivateVideo { id status } ... on VideoPasswordMissingOrIncorrect { id } } }  fragment commentFields on PublicVideoComment { id user_id user_name textContent(withMentionMarkups: true) avatar { thumb } createdAt time_stamp }"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Fixed operation identifier returned next to name(); it is paired with the text in document(),
   * so the two should be edited together.
   */
  override fun id(): String = "f9212d194e9c00371a670be9b992c4ba40ae6df9122fc74e66d2e140db5e5e90"

  override fun name(): String = "GetComments"

  /**
   * Writes id first, then password. A Present(null) password writes an explicit JSON null, while
   * Absent omits the key, so id "42" with Absent gives just {"id":"42"}.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    // The password is only sent when one was given.
    if (password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
    }
  }

  /**
   * Because password compares the Optional wrappers, a query with Absent is unequal to one with
   * Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetCommentsQuery) return false
    if (id != other.id) return false
    if (password != other.password) return false
    return true
  }

  /**
   * Mixes hashes with the multiplier 31 so the result agrees with equals; Int overflow wraps
   * silently.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + password.hashCode()
    return result
  }

  override fun toString(): String = "GetCommentsQuery(id=$id, password=$password)"

  class Data(
    val comments: Comments?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (comments != other.comments) return false
      return true
    }

    override fun hashCode(): Int = comments?.hashCode() ?: 0

    override fun toString(): String = "Data(comments=$comments)"
  }

  /**
   * __typename names the concrete reply type, and each nullable view mirrors one inline fragment
   * of the query. Callers should test the views for null rather than assume one is set.
   */
  class Comments(
    val __typename: String,
    val asRegularUserVideo: AsRegularUserVideo?,
    val asPrivateVideo: AsPrivateVideo?,
    val asVideoPasswordMissingOrIncorrect: AsVideoPasswordMissingOrIncorrect?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Comments) return false
      if (__typename != other.__typename) return false
      if (asRegularUserVideo != other.asRegularUserVideo) return false
      if (asPrivateVideo != other.asPrivateVideo) return false
      if (asVideoPasswordMissingOrIncorrect != other.asVideoPasswordMissingOrIncorrect) return false
      return true
    }

    /**
     * A null view adds 0 at its step: with a typename hash h and all three views null, the result
     * is h times 29791, that is 31 cubed.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (asRegularUserVideo?.hashCode() ?: 0)
      result = 31 * result + (asPrivateVideo?.hashCode() ?: 0)
      result = 31 * result + (asVideoPasswordMissingOrIncorrect?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Comments(__typename=$__typename, asRegularUserVideo=$asRegularUserVideo, asPrivateVideo=$asPrivateVideo, asVideoPasswordMissingOrIncorrect=$asVideoPasswordMissingOrIncorrect)"
  }

  /**
   * videoComments is non-null, and equality compares its elements in order.
   */
  class AsRegularUserVideo(
    val __typename: String,
    val videoComments: ArrayList<VideoComment>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsRegularUserVideo) return false
      if (__typename != other.__typename) return false
      if (videoComments != other.videoComments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + videoComments.hashCode()
      return result
    }

    override fun toString(): String =
        "AsRegularUserVideo(__typename=$__typename, video_comments=$videoComments)"
  }

  /**
   * The comment's own fields come through Fragments. childrenComments may be null as a whole or
   * may contain null entries.
   */
  class VideoComment(
    val __typename: String,
    val childrenComments: List<ChildrenComment?>?,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoComment) return false
      if (__typename != other.__typename) return false
      if (childrenComments != other.childrenComments) return false
      if (fragments != other.fragments) return false
      return true
    }

    /**
     * A null childrenComments adds 0, while an empty list adds 1, its List hash, matching equals,
     * which tells null from empty.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (childrenComments?.hashCode() ?: 0)
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "Video_comment(__typename=$__typename, children_comments=$childrenComments, fragments=$fragments)"

    /**
     * Wraps the CommentFields data selected by the commentFields fragment; equality and hashing
     * pass straight through to it.
     */
    class Fragments(
      val commentFields: CommentFields
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (commentFields != other.commentFields) return false
        return true
      }

      override fun hashCode(): Int = commentFields.hashCode()

      override fun toString(): String = "Fragments(commentFields=$commentFields)"
    }
  }

  /**
   * Child comment with no children field of its own, since the query text stops nesting at this
   * level.
   */
  class ChildrenComment(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChildrenComment) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "Children_comment(__typename=$__typename, fragments=$fragments)"

    class Fragments(
      val commentFields: CommentFields
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (commentFields != other.commentFields) return false
        return true
      }

      override fun hashCode(): Int = commentFields.hashCode()

      override fun toString(): String = "Fragments(commentFields=$commentFields)"
    }
  }

  class AsPrivateVideo(
    val __typename: String,
    val id: String,
    val status: VideoStatus?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsPrivateVideo) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (status != other.status) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (status?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "AsPrivateVideo(__typename=$__typename, id=$id, status=$status)"
  }

  /**
   * Returned when the password is missing or incorrect; only the id comes back, with no comments.
   */
  class AsVideoPasswordMissingOrIncorrect(
    val __typename: String,
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsVideoPasswordMissingOrIncorrect) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String =
        "AsVideoPasswordMissingOrIncorrect(__typename=$__typename, id=$id)"
  }
}
