/*
 * Encodes a LoomsCollectionFilter as a type key that is always present, followed by an optional
 * value key.
 */
package app.apollo.adapters

import app.graphql.LoomsCollectionFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

/**
 * Writes LoomsCollectionFilter into a JSON object the caller has already opened. It never reads one,
 * because fromJson always throws.
 */
object TypedValueAdapter : Adapter<LoomsCollectionFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoomsCollectionFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoomsCollectionFilter) {
    writer.name("type")
    // The type field is required, so it is written unconditionally, as the enum's raw string
    // itself rather than through an enum adapter.
    writer.value(value.type.rawValue)
    // An Absent value omits the key. Present(null) writes "value": null, and Present("x") writes
    // "value": "x".
    when(val _v = value.value) {
      is Optional.Present -> {
        writer.name("value")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
      }
      else -> {
      }
    }
  }
}
