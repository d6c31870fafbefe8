/*
 * Reads and writes the one-field avatar object. UserAvatarsAdapter applies this adapter to each
 * element of a user's avatars array.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [VideoReactionFragment.Avatar], which holds the `iosThumb` field.
 */
object IosThumbAdapter : Adapter<VideoReactionFragment.Avatar> {
  val RESPONSE_NAMES = listOf("iosThumb")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoReactionFragment.Avatar {
    var iosThumb: String? = null
    // Reading stops at the first name that is not iosThumb.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      iosThumb = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // An object without iosThumb leaves the variable null, and the !! throws.
    return VideoReactionFragment.Avatar(iosThumb!!)
  }

  /**
   * Writes only the iosThumb field.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoReactionFragment.Avatar) {
    writer.name("iosThumb")
    // The value is written as a plain string; it is non-null in Avatar, so no nullable adapter is
    // needed.
    StringAdapter.toJson(writer, customScalarAdapters, value.iosThumb)
  }
}
