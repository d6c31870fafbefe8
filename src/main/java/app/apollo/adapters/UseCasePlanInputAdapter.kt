/*
 * Serialises a UseCasePlan input into a JSON object that the caller has opened. It sends a
 * completion flag, two required strings and an optional role; decoding is not supported.
 */
package app.apollo.adapters

import app.graphql.UseCasePlan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object UseCasePlanInputAdapter : Adapter<UseCasePlan> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseCasePlan {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UseCasePlan) {
    writer.name("complete")
    // The flag is the literal true and is not read from value, so every plan sent is marked
    // complete.
    BooleanAdapter.toJson(writer, customScalarAdapters, true)
    writer.name("use_case_plan")
    // useCasePlan and useCasePlanPersona go through the non-null StringAdapter, so both keys
    // always appear.
    StringAdapter.toJson(writer, customScalarAdapters, value.useCasePlan)
    writer.name("use_case_plan_persona")
    StringAdapter.toJson(writer, customScalarAdapters, value.useCasePlanPersona)
    // The role key is emitted only when Present, and Present(null) still sends "role": null.
    when(val _v = value.role) {
      is Optional.Present -> {
        writer.name("role")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
      }
      else -> {
      }
    }
  }
}
