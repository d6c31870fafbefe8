/*
 * Converts a reaction JSON object to and from VideoReactionFragment. fromJson reads the seven
 * listed fields in any order and hands the nested user to UserAvatarsAdapter and createdAt to
 * InstantAdapter. toJson writes the fields back in a fixed order.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import java.time.Instant

object NotificationNodeAdapter : Adapter<VideoReactionFragment> {
  /**
   * Each name's index here is its branch number in the when in fromJson. Reordering this list
   * without reordering those branches would put values into the wrong variables, for example
   * user_id into anonUserName.
   */
  val RESPONSE_NAMES = listOf("id", "user_id", "anon_user_name", "extended_reaction", "user", "createdAt", "time")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoReactionFragment {
    var time: Int? = null
    var id: String? = null
    var userId: Int? = null
    var anonUserName: String? = null
    var extendedReaction: String? = null
    var user: VideoReactionFragment.User? = null
    var createdAt: Instant? = null
    // Reading ends once selectName returns an index outside 0..6.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> userId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> anonUserName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> extendedReaction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) reads the user without buffering. That is enough because UserAvatarsAdapter
        // reads straight through without rewinding. nullable() lets a JSON null give a null user.
        4 -> user = UserAvatarsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null give a null createdAt.
        5 -> createdAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
        6 -> time = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and time are required, and their !! throws if either was absent. The other five fields
    // stay null when missing.
    return VideoReactionFragment(id!!, userId, anonUserName, extendedReaction, user, createdAt, time!!)
  }

  /**
   * Writes all seven fields in RESPONSE_NAMES order. The nullable adapters write JSON null for
   * absent optional values, so every key is always present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoReactionFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("user_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("anon_user_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.anonUserName)
    writer.name("extended_reaction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.extendedReaction)
    writer.name("user")
    UserAvatarsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("createdAt")
    InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("time")
    IntAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
