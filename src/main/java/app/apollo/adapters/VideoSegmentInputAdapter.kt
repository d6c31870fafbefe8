/*
 * Writes a VideoPlaySegmentInput as the fields of an already-opened JSON object: an optional sid,
 * then the required end, speed, start, videoId and sessionId. Reading is rejected with an
 * exception, so the adapter fits only variable positions.
 */
package app.apollo.adapters

import app.graphql.VideoPlaySegmentInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object VideoSegmentInputAdapter : Adapter<VideoPlaySegmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoPlaySegmentInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: VideoPlaySegmentInput) {
    with(value) {
      // sid is the only optional field here. Absent drops its key, and Present(null) writes null.
      when(val _v = sid) {
        is Optional.Present -> {
          writer.name("sid")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      // The required fields always follow, in this order. For example, end = 30, speed = 1.5 and
      // start = 10 become "end":30,"speed":1.5,"start":10, followed by the two id strings.
      writer.name("end")
      IntAdapter.toJson(writer, customScalarAdapters, end)
      writer.name("speed")
      DoubleAdapter.toJson(writer, customScalarAdapters, speed)
      writer.name("start")
      IntAdapter.toJson(writer, customScalarAdapters, start)
      writer.name("videoId")
      StringAdapter.toJson(writer, customScalarAdapters, videoId)
      writer.name("sessionId")
      StringAdapter.toJson(writer, customScalarAdapters, sessionId)
    }
  }
}
