/*
 * Converts a viewer entry between JSON and VideoPreviewData.Named, where firstName, lastName and
 * avatar are all optional strings; fromJson reads them in any order, and toJson always emits all
 * three keys, writing JSON null for absent values.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedAdapter : Adapter<VideoPreviewData.Named> {
  private val FIELD_NAMES = listOf("firstName", "lastName", "avatar")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): VideoPreviewData.Named {
    var firstName: kotlin.String? = null
    var lastName: kotlin.String? = null
    var avatar: kotlin.String? = null

    // The loop stops once selectName gives an index other than 0 to 2; a field seen twice keeps
    // its last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader,
        customScalarAdapters)
        2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike Avatar, nothing is required here, so an empty object yields Named(null, null, null).
    return VideoPreviewData.Named(firstName, lastName, avatar)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoPreviewData.Named,
  ) {
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("avatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
  }
}
