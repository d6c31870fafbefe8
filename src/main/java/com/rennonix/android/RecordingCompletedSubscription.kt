/*
 * Wraps the RecordingCompleted GraphQL subscription for Apollo Kotlin. It is keyed by a single
 * recording id, which serializeVariables writes as the only variable. Each event the server pushes
 * is parsed through the adapter into Data, which carries a non-null boolean. Equality and hashing
 * use only id, so two subscriptions with the same id are treated as the same operation.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.RecordingCompletedAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class RecordingCompletedSubscription(
  val id: String,
) : Subscription<RecordingCompletedSubscription.Data> {
  override fun document(): String =
    "subscription RecordingCompleted(\$id: ID!) { recordingCompleted(id: \$id) }"

  override fun name(): String = "RecordingCompleted"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

  override fun id(): String = "1dcda8651a245af0f4c21c6683595d84eb294e3c973c7227c5ffc8c3885bbe7d"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun adapter(): Adapter<Data> = RecordingCompletedAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecordingCompletedSubscription) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "RecordingCompletedSubscription(id=$id)"

  /**
   * recordingCompleted is non-nullable here, so the adapter expects the server to send a boolean
   * with every event.
   */
  public data class Data(
    public val recordingCompleted: Boolean,
  ) : Subscription.Data
}
