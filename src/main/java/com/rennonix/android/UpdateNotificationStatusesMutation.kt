/*
 * Builds the GraphQL mutation that sets one status on a batch of notifications and models its
 * result. ids and status are written as variables, the document packs them into a single input
 * object, and the adapter from adapter() decodes the reply into Data. equals and hashCode use both
 * values.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.UpdateNotificationStatusesDataAdapter
import app.graphql.NotificationStatusMutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class UpdateNotificationStatusesMutation(
  val ids: kotlin.collections.List<kotlin.String>,
  val status: NotificationStatusMutationType,
) : Mutation<UpdateNotificationStatusesMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("ids")
    // StringAdapter.list() writes ids as a JSON array of strings in list order; an empty list is
    // still sent, as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, ids)
    writer.name("status")
    // The enum is written directly as its rawValue string, which must match a value of
    // NotificationStatusMutationType in the document's schema.
    writer.value(status.rawValue)
  }

  override fun adapter(): Adapter<Data> = UpdateNotificationStatusesDataAdapter.obj()

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UpdateNotificationStatusesMutation) return false

    return ids == other.ids &&
        status == other.status
  }

  override fun hashCode(): kotlin.Int {
    var result = 0
    // Uses the same 31-based fold and field order as equals. The result works out to
    // ids.hashCode()*31 + status.hashCode(); for example, hashes of 5 and 2 give 5*31 + 2 = 157.
    result = result * 31 + ids.hashCode()
    result = result * 31 + status.hashCode()
    return result
  }

  override fun toString(): kotlin.String =
      """UpdateNotificationStatusesMutation(ids=$ids, status=$status)"""

  data class Data(
    val updateNotificationStatuses: UpdateNotificationStatuses?,
  ) : Mutation.Data

  /**
   * The selection asks only for __typename plus an inline fragment on
   * UpdateNotificationStatusesGlobal, so the nested type carries nothing but __typename either.
   */
  data class UpdateNotificationStatuses(
    val __typename: kotlin.String,
    val asUpdateNotificationStatusesGlobal: AsUpdateNotificationStatusesGlobal?,
  )

  data class AsUpdateNotificationStatusesGlobal(
    val __typename: kotlin.String,
  )

  companion object {
    const val OPERATION_ID: kotlin.String =
        "86c17531abb651794c7949f89b726d224604ca828d20aae97a7b9273023796f7"
    const val OPERATION_DOCUMENT: kotlin.String =
        "mutation UpdateNotificationStatuses(\$ids: [ID!]!, \$status: NotificationStatusMutationType!) { updateNotificationStatuses(input: { ids: \$ids status: \$status } ) { __typename ... on UpdateNotificationStatusesGlobal { __typename } } }"
    const val OPERATION_NAME: kotlin.String = "UpdateNotificationStatuses"
  }
}
