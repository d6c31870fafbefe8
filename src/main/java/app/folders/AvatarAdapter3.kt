/*
 * Converts Owner.Avatar and its single required iosThumb field to and from JSON. The obj wrapper
 * that OwnerAdapter applies reads and writes the surrounding object braces, so this adapter only
 * handles the field itself.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AvatarAdapter3 : Adapter<Owner.Avatar> {
  val RESPONSE_NAMES: List<String> = listOf("iosThumb")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Owner.Avatar {
    var iosThumb: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> iosThumb = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This throws NullPointerException when iosThumb was absent or JSON null, because Avatar
    // requires it.
    return Owner.Avatar(iosThumb = iosThumb!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Owner.Avatar
  ) {
    writer.name("iosThumb")
    StringAdapter.toJson(writer, customScalarAdapters, value.iosThumb)
  }
}
