/*
 * Wraps one GraphQL mutation that sends a single ViewEvent and receives a nullable string, in the
 * shape the Apollo Kotlin runtime expects from an operation. The runtime takes document, name and
 * id to build the request, calls serializeVariables to write the "event" variable, and parses the
 * response through adapter into Data. Equality and hashing depend only on event, so two instances
 * with equal events are treated as the same operation.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.EngagementInsightsViewAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.apollo.adapters.ViewerSessionInputAdapter
import app.graphql.ViewEvent

class EngagementInsightsViewMutation(
  val event: ViewEvent,
) : Mutation<EngagementInsightsViewMutation.Data> {
  override fun document(): String =
    "mutation EngagementInsightsView(\$event: ViewEvent!) { engagementInsightsView(event: \$event) }"

  override fun name(): String = "EngagementInsightsView"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * A fixed hash that names this document, for when the request is sent by identifier instead of
   * full text.
   */
  override fun id(): String = "a8cd3dcb10cc96cb1f988592ba1635fc39a7b42bad73901377f1a938a5444822"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("event")
    // The event is written through ViewerSessionInputAdapter, wrapped by obj(false) as an
    // unbuffered object adapter.
    ViewerSessionInputAdapter.obj(false).toJson(writer, customScalarAdapters, event)
  }

  override fun adapter(): Adapter<Data> = EngagementInsightsViewAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EngagementInsightsViewMutation) return false
    if (event != other.event) return false
    return true
  }

  override fun hashCode(): Int = event.hashCode()

  override fun toString(): String = "EngagementInsightsViewMutation(event=$event)"

  public data class Data(
    public val engagementInsightsView: String?,
  ) : Mutation.Data
}
