/*
 * Builds a GraphQL mutation that removes one video from the watch later list by id and reports
 * which kind of result came back. serializeVariables writes the single videoId variable, the
 * document text is sent, and the adapter from adapter() parses the reply into Data. Data's
 * RemoveVideoFromWatchLaterList holds one as-field for each result type the document selects.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.RemoveVideoFromWatchLaterAdapter

data class RemoveVideoFromWatchLaterMutation(
  val videoId: String,
) : Mutation<RemoveVideoFromWatchLaterMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = "1836337ace874b3577e86eeb450b61eda05f662d531fe9db219c78bd4d5c3f2c"

  override fun name(): String = "RemoveVideoFromWatchLater"

  /**
   * Each inline fragment corresponds to one as-field in RemoveVideoFromWatchLaterList, so callers
   * tell success from the two error kinds by which field is set or by __typename.
   */
  override fun document(): String =
    """mutation RemoveVideoFromWatchLater(${'$'}videoId: ID!) { removeVideoFromWatchLaterList(videoId: ${'$'}videoId) { __typename ... on RemoveVideoFromWatchLaterListPayload { success } ... on UserNotAuthorizedError { message } ... on GenericError { message } } }"""

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("videoId")
    // The ID! variable is written as a plain JSON string through StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }

  /**
   * Response parsing is delegated to RemoveVideoFromWatchLaterAdapter.
   */
  override fun adapter(): Adapter<Data> = RemoveVideoFromWatchLaterAdapter.obj(false)

  /**
   * The result field is nullable, so callers must handle a reply with no result object.
   */
  data class Data(
    val removeVideoFromWatchLaterList: RemoveVideoFromWatchLaterList?,
  ) : Mutation.Data

  data class RemoveVideoFromWatchLaterList(
    val __typename: String,
    val asRemoveVideoFromWatchLaterListPayload: AsRemoveVideoFromWatchLaterListPayload?,
    val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
    val asGenericError: AsGenericError?,
  )

  /**
   * success is nullable, so a payload can arrive without a definite true or false.
   */
  data class AsRemoveVideoFromWatchLaterListPayload(
    val __typename: String,
    val success: Boolean?,
  )

  /**
   * Both error shapes carry a non-null message taken from the matching fragment.
   */
  data class AsUserNotAuthorizedError(
    val __typename: String,
    val message: String,
  )

  data class AsGenericError(
    val __typename: String,
    val message: String,
  )
}
