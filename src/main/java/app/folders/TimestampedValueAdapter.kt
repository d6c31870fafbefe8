/*
 * Converts one transcript phrase object, holding a numeric "ts" and a string "value", to
 * VideoViewData.Transcript_phrase and back. VideoDetailsAdapter reads these in a list under
 * "transcript_phrases" and wraps each element with obj(false) and nullable(), so a null array
 * entry never reaches this adapter.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.listOf

object TimestampedValueAdapter : Adapter<VideoViewData.Transcript_phrase> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoViewData.Transcript_phrase {
    var ts: Double? = null
    var value: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ts = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both keys are required: {"ts": 1.5, "value": "hi"} gives Transcript_phrase(1.5, "hi"), while
    // leaving out either key makes its !! throw.
    return VideoViewData.Transcript_phrase(
      ts = ts!!,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoViewData.Transcript_phrase) {
    writer.name("ts")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.ts)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "ts",
    "value"
  )
}
