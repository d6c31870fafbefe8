/*
 * Builds the GraphQL mutation that marks the notifications for one video as read and models its
 * scalar result. The video id is the single variable, and the adapter from adapter() decodes the
 * response into Data.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.MarkNotificationsAsReadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MarkNotificationsAsReadMutation(
  val videoId: kotlin.String,
) : Mutation<MarkNotificationsAsReadMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  /**
   * The variable is declared as ID! in the document but written with StringAdapter, so the id
   * travels as a JSON string.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("videoId")
    StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }

  override fun adapter(): Adapter<Data> = MarkNotificationsAsReadAdapter.obj()

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is MarkNotificationsAsReadMutation) return false

    // Equality and hashCode both depend only on videoId, so two instances for the same video are
    // interchangeable.
    return videoId == other.videoId
  }

  override fun hashCode(): kotlin.Int = videoId.hashCode()

  override fun toString(): kotlin.String = """MarkNotificationsAsReadMutation(videoId=$videoId)"""

  /**
   * The mutation selects a bare scalar, so Data holds a nullable Boolean rather than a nested
   * object; null means the field came back null.
   */
  data class Data(
    val markNotificationsAsRead: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: kotlin.String =
        "c4634fac2a255a5e4214cae036178b70c82d138ebf3b340c8f1be1f3286ea3be"
    const val OPERATION_DOCUMENT: kotlin.String =
        "mutation MarkNotificationsAsRead(\$videoId: ID!) { markNotificationsAsRead(videoId: \$videoId) }"
    const val OPERATION_NAME: kotlin.String = "MarkNotificationsAsRead"
  }
}
