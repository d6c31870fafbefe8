/*
 * Decodes and encodes LoomsSortGrouping as a bare JSON string token, not as an object.
 */
package app.apollo.adapters

import app.graphql.LoomsSortGrouping
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps LoomsSortGrouping to and from its raw JSON string.
 */
object SortGroupingAdapter : Adapter<LoomsSortGrouping> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoomsSortGrouping {
    // values() builds a fresh array on each call, and firstOrNull stops at the first constant with
    // an equal rawValue. The non-null assertion throws if the reader returns null.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return LoomsSortGrouping.values().firstOrNull { it.rawValue == rawValue } ?: LoomsSortGrouping.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoomsSortGrouping) {
    writer.value(value.rawValue)
  }
}
