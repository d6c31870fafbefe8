/*
 * Maps an avatar JSON object to VideoPreviewData.Avatar and back: fromJson collects __typename and
 * iosThumb in whatever order they arrive, and toJson writes both as name-value pairs into an
 * object the caller has already opened.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvatarAdapter4 : Adapter<VideoPreviewData.Avatar> {
  /**
   * selectName returns positions in this list, which must match the when branches below.
   */
  private val FIELD_NAMES = listOf("__typename", "iosThumb")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): VideoPreviewData.Avatar {
    var typename: kotlin.String? = null
    var iosThumb: kotlin.String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> iosThumb =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field leaves its local null, so the !! throws rather than building an Avatar.
    return VideoPreviewData.Avatar(typename!!, iosThumb!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoPreviewData.Avatar,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("iosThumb")
    StringAdapter.toJson(writer, customScalarAdapters, value.iosThumb)
  }
}
