/*
 * Translates RecordingVersion between enum constants and their raw JSON strings.
 */
package app.apollo.adapters

import app.graphql.RecordingVersion
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordingVersionAdapter : Adapter<RecordingVersion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordingVersion {
    // The non-null assertion throws when the reader returns null. Any other string resolves to the
    // first constant whose rawValue equals it.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return RecordingVersion.values().firstOrNull { it.rawValue == rawValue } ?: RecordingVersion.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RecordingVersion) {
    // Emits a bare string value, so the caller must already have written the key or be inside an
    // array.
    writer.value(value.rawValue)
  }
}
