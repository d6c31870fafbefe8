/*
 * Serialises a ViewEvent input into the fields of a JSON object that the caller has already
 * opened. Only sessionId is required and always written. Every other field is an Optional that is
 * emitted only when Present, and Present(null) produces an explicit JSON null. Keys appear in the
 * fixed order in which the when blocks run, and decoding throws, so the adapter belongs in
 * variable positions only.
 */
package app.apollo.adapters

import app.graphql.ViewEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object ViewerSessionInputAdapter : Adapter<ViewEvent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewEvent {
    // Any attempt to read a ViewEvent from a response ends here with an IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ViewEvent) {
    with(value) {
      // Optional.Absent matches else and writes nothing, so the output has no videoId key at all,
      // which differs from Present(null).
      when(val _v = videoId) {
        is Optional.Present -> {
          writer.name("videoId")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      writer.name("sessionId")
      // sessionId is non-optional, so its key appears even when every optional field is Absent.
      // For instance, an event with only sessionId = "s" serialises as "sessionId":"s".
      StringAdapter.toJson(writer, customScalarAdapters, sessionId)
      when(val _v = viewerSessionId) {
        is Optional.Present -> {
          writer.name("viewerSessionId")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = appSource) {
        is Optional.Present -> {
          writer.name("appSource")
          // Unlike the string fields, appSource goes through OsTypeAdapter wrapped in nullable and
          // optional. A Present(null) is therefore written as null by the nullable layer before
          // OsTypeAdapter is reached.
          OsTypeAdapter.nullable().optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = videoLoadId) {
        is Optional.Present -> {
          writer.name("videoLoadId")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = shareLoadId) {
        is Optional.Present -> {
          writer.name("shareLoadId")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = speed) {
        is Optional.Present -> {
          // The speed field is sent as a nullable string, not a number, even though the segment
          // input adapter sends speed as a double.
          writer.name("speed")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = segmentAnonId) {
        is Optional.Present -> {
          writer.name("segmentAnonId")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = parentLocation) {
        is Optional.Present -> {
          writer.name("parentLocation")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = embeddedOn) {
        is Optional.Present -> {
          writer.name("embeddedOn")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = resolution) {
        is Optional.Present -> {
          writer.name("resolution")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = initialPlaybackRate) {
        is Optional.Present -> {
          writer.name("initialPlaybackRate")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      when(val _v = anonName) {
        is Optional.Present -> {
          writer.name("anonName")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
      // product is the last key written. Any optional field added after it also needs a check for
      // Present, so that Absent values stay out of the output.
      when(val _v = product) {
        is Optional.Present -> {
          writer.name("product")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters, _v)
        }
        else -> {
        }
      }
    }
  }
}
