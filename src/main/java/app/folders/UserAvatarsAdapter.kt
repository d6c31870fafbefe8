/*
 * Converts a user JSON object to and from VideoReactionFragment.User. display_name is read as a
 * string, and the avatars array is read element by element with list(). The list that is read is
 * copied into a new ArrayList before the User is built.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [VideoReactionFragment.User]; its avatars are read and written with [IosThumbAdapter].
 */
object UserAvatarsAdapter : Adapter<VideoReactionFragment.User> {
  val RESPONSE_NAMES = listOf("display_name", "avatars")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoReactionFragment.User {
    var displayName: String? = null
    var avatar: List<VideoReactionFragment.Avatar>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() expects a JSON array and applies the unbuffered IosThumbAdapter to each element.
        // An empty array gives an empty list.
        1 -> avatar = IosThumbAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so a missing display_name or avatars makes a !! throw.
    return VideoReactionFragment.User(displayName!!, ArrayList(avatar!!))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoReactionFragment.User) {
    writer.name("display_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("avatars")
    // Written as a JSON array of one-field iosThumb objects, mirroring what fromJson reads.
    IosThumbAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.avatars)
  }
}
