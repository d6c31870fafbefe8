/*
 * Converts a CurrentUser.Avatar to and from a JSON object holding its single iosThumb string.
 * fromJson reads matching names until selectName reports none, and a repeated name overwrites the
 * earlier value. The !! throws NullPointerException when iosThumb is absent, and toJson casts its
 * untyped value before writing.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AvatarAdapter2: Adapter<Any> {
  val FIELD_NAMES = listOf("iosThumb")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    val value = value as CurrentUser.Avatar
    writer.name("iosThumb")
    StringAdapter.toJson(writer, customScalarAdapters, value.iosThumb)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var iosThumb: String? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> iosThumb = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CurrentUser
      .Avatar(
        iosThumb = iosThumb!!
      )
  }
}
