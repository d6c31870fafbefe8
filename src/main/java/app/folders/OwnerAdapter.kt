/*
 * Converts Owner to and from JSON, reading id, display_name and avatars in any order and passing
 * each avatar to AvatarAdapter3. toJson writes the three names in a fixed order without opening or
 * closing the object, so it needs an obj wrapper to produce a complete JSON object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.util.ArrayList

internal object OwnerAdapter : Adapter<Owner> {
  /**
   * Each position here is the index that selectName returns, so "display_name" yields 1 and goes
   * to the second when branch.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "display_name", "avatars")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Owner {
    var id: String? = null
    var displayName: String? = null
    var avatars: List<Owner.Avatar>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // Avatars form a required list of objects, and AvatarAdapter3 reads each one inside its
        // own braces.
        2 -> avatars = AvatarAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any of the three fields left null after the loop makes this line throw NullPointerException.
    return Owner(id = id!!, display_name = displayName!!, avatars = avatars!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Owner
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("display_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.display_name)
    writer.name("avatars")
    AvatarAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.avatars)
  }
}
