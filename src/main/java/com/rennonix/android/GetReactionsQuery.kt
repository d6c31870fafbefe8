/*
 * Defines the GetReactions GraphQL query for the Apollo client. It takes a required video id and
 * an optional password, writes them as operation variables, and gives the client the query text,
 * name and id held in the companion object. ReactionsAdapter parses the response into the nested
 * Data classes, where reactions takes one of three shapes depending on the returned type.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.ReactionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.VideoReactionFragment
import app.graphql.VideoStatus

class GetReactionsQuery(
  val id: String,
  val password: Optional<String?>
) : Query<GetReactionsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" with type Query, the top-level object the response is read
   * from.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = OPERATION_ID

  /**
   * The id is always written. The password is written only when it is Optional.Present, so Absent
   * leaves the key out of the variables and Present(null) sends an explicit null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    if (password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
    }
  }

  override fun adapter(): Adapter<Data> = ReactionsAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetReactionsQuery) return false
    if (id != other.id) return false
    if (password != other.password) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Fields are combined with the usual multiplier 31, so queries that are equal under equals()
    // hash alike. For example, the same id with an Absent password and with Present(null) compares
    // unequal.
    result = 31 * result + password.hashCode()
    return result
  }

  override fun toString(): String {
    return "GetReactionsQuery(id=$id, password=$password)"
  }

  data class AsRegularUserVideo(
    val __typename: String,
    val video_reactions: java.util.ArrayList<Video_reaction>
  )

  data class Video_reaction(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val videoReactionFragment: VideoReactionFragment
    )
  }

  data class AsPrivateVideo(
    val __typename: String,
    val id: String,
    val status: VideoStatus?
  )

  data class AsVideoPasswordMissingOrIncorrect(
    val __typename: String,
    val id: String
  )

  /**
   * Each nullable as* field mirrors one `... on` selection in OPERATION_DOCUMENT, and __typename
   * carries the concrete type the server returned.
   */
  data class Reactions(
    val __typename: String,
    val asRegularUserVideo: AsRegularUserVideo?,
    val asPrivateVideo: AsPrivateVideo?,
    val asVideoPasswordMissingOrIncorrect: AsVideoPasswordMissingOrIncorrect?
  )

  data class Data(
    val reactions: Reactions?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "df9bf150ce9d97057bae84263ac0ca09c490ba3717d2cf02534128cbdd9e61f9"

    /**
     * The query aliases getVideo as reactions. The fragment text is appended so the sent document
     * defines videoReactionFragment, which the RegularUserVideo branch spreads.
     */
    val OPERATION_DOCUMENT: String =
        "query GetReactions(\$id: ID!, \$password: String) { reactions: getVideo(id: \$id, password: \$password) { __typename ... on RegularUserVideo { video_reactions { __typename ...videoReactionFragment } } ... on PrivateVideo { id status } ... on VideoPasswordMissingOrIncorrect { id } } } " +
        " fragment videoReactionFragment on PublicVideoReaction { id user_id anon_user_name extended_reaction user { display_name avatars { iosThumb } } createdAt time }"

    const val OPERATION_NAME: String = "GetReactions"
  }
}
