/*
 * Reads and writes RecordingType as its raw string, and each lookup is a linear pass over
 * values().
 */
package app.apollo.adapters

import app.graphql.RecordingType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordingTypeAdapter : Adapter<RecordingType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordingType {
    // Matching is case-sensitive: "Foo" and "foo" are different strings, so only the exact
    // rawValue selects a constant.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return RecordingType.values().firstOrNull { it.rawValue == rawValue } ?: RecordingType.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RecordingType) {
    writer.value(value.rawValue)
  }
}
