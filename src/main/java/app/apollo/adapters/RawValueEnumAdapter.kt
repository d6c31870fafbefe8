package app.apollo.adapters

import app.graphql.UiLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps UiLocation to and from its raw JSON string.
 */
object RawValueEnumAdapter : Adapter<UiLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UiLocation {
    // The !! throws on a JSON null rather than returning UNKNOWN__.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return UiLocation.values().firstOrNull { it.rawValue == rawValue } ?: UiLocation.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UiLocation) {
    writer.value(value.rawValue)
  }
}
