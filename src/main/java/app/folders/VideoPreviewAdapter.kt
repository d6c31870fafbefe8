/*
 * Converts VideoPreviewData.Thumbnails to and from JSON. __typename is required, while full and
 * default may be null or absent and then stay null. Writing emits the three keys in RESPONSE_NAMES
 * order, inside an object the caller opens.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VideoPreviewAdapter : Adapter<VideoPreviewData.Thumbnails> {
  public val RESPONSE_NAMES: List<String> = listOf(
  "__typename",
  "full",
  "default"
  )

  override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters): VideoPreviewData.Thumbnails {
    var __typename: String? = null
    var full: String? = null
    var default: String? = null

    // selectName maps "full" to 1 and "default" to 2; any other result ends the loop, and a
    // repeated key keeps its last value.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> full = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> default = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only __typename!! can throw here, when that key was never read.
    return VideoPreviewData.Thumbnails(
      __typename = __typename!!,
      full = full,
      default = default
    )
  }

  override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
      value:VideoPreviewData.Thumbnails) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("full")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.full)
    writer.name("default")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.default)
  }
}
