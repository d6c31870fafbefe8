/*
 * Maps the os string and the recording_version scalar of VideoViewData.Video_properties between
 * JSON and Kotlin. The scalar goes through RecordingVersionAdapter wrapped by nullable(), so a
 * JSON null becomes a Kotlin null. toJson writes both names in FIELD_NAMES order, emitting them
 * even when their values are null.
 */
package app.folders

import app.apollo.adapters.RecordingVersionAdapter
import app.graphql.RecordingVersion
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Handles VideoViewData.Video_properties through an untyped Adapter, so toJson throws
 * ClassCastException for any other value.
 */
internal object ClientInfoAdapter: Adapter<Any> {
  val FIELD_NAMES = listOf("os", "recording_version")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    val value = value as VideoViewData.Video_properties
    writer.name("os")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.os)
    writer.name("recording_version")
    RecordingVersionAdapter.nullable().toJson(writer, customScalarAdapters, value.recording_version)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var os: String? = null
    var recording_version: RecordingVersion? = null
    
    // Stops at the first selectName result outside FIELD_NAMES.
    loop@ while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> os = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> recording_version = RecordingVersionAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Neither field is required, so an object with no known names still yields
    // Video_properties(null, null) instead of throwing.
    return VideoViewData
      .Video_properties(
        os,
        recording_version
      )


  }
}
