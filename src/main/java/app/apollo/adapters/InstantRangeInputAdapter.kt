/*
 * Emits a TimeRange's from and to bounds as keys inside a JSON object that the caller has already
 * begun; it opens no object itself.
 */
package app.apollo.adapters

import app.graphql.TimeRange
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.rennonix.android.InstantAdapter

/**
 * Writes an TimeRange input. fromJson throws because this type is only sent, never received.
 */
object InstantRangeInputAdapter : Adapter<TimeRange> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeRange {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TimeRange) {
    with(value) {
      // Optional.Absent skips the key entirely, while Present(null) still writes the key with a
      // JSON null through the nullable wrapper. For example, from = Present(null) with to = Absent
      // yields only "from": null.
      when(val _v = from) {
        is Optional.Present -> {
          writer.name("from")
          InstantAdapter.nullable().optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      // The to bound is handled after from, so when both are present the keys appear in that
      // order.
      when(val _v = to) {
        is Optional.Present -> {
          writer.name("to")
          InstantAdapter.nullable().optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
    }
  }
}
