/*
 * Maps RecordingClient enum constants to and from their raw string form in JSON.
 */
package app.apollo.adapters

import app.graphql.RecordingClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordingClientAdapter : Adapter<RecordingClient> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordingClient {
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return RecordingClient.values().firstOrNull { it.rawValue == rawValue } ?: RecordingClient.UNKNOWN__
  }

  /**
   * Writes rawValue verbatim. A string that fromJson matched to a constant is therefore written
   * back as the same string, unless it was unrecognised and became UNKNOWN__.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RecordingClient) {
    writer.value(value.rawValue)
  }
}
