package app.apollo.adapters

import app.graphql.VideoStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes VideoStatus as its raw string value.
 */
object VideoStatusAdapter : Adapter<VideoStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStatus {
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return VideoStatus.values().firstOrNull { it.rawValue == rawValue } ?: VideoStatus.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: VideoStatus) {
    writer.value(value.rawValue)
  }
}
