/*
 * Serialises a TimeRange input into GraphQL variables as a from/to pair of instants, and never
 * decodes one. toJson writes only field names and values, so the caller must open and close the
 * enclosing JSON object around it. Each bound is emitted only when it is Optional.Present.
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

object InstantRangeAdapter : Adapter<TimeRange> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeRange {
    // Reading always fails, so this adapter can only be used in input (variable) positions.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TimeRange) {
    with(value) {
      when(val _v = from) {
        is Optional.Present -> {
          writer.name("from")
          InstantAdapter.nullable().optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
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
