package app.apollo.adapters

import graphql.SortGrouping
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps SortGrouping to and from its raw JSON string.
 */
object SortGroupingAdapter : Adapter<SortGrouping> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortGrouping {
    // The !! throws on a JSON null rather than falling back to UNKNOWN__.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return SortGrouping.values().firstOrNull { it.rawValue == rawValue } ?: SortGrouping.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SortGrouping) {
    writer.value(value.rawValue)
  }
}
