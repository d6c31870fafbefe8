/*
 * Maps a thumbnails object with one optional string under the key "default" to and from
 * SearchVideosQuery.Thumbnails. Reading keeps the value found for that key. Writing always emits
 * the key, as null when the field is empty.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.rennonix.android.SearchVideosQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DefaultAdapter : Adapter<SearchVideosQuery.Thumbnails> {
  val RESPONSE_NAMES = listOf("default")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.Thumbnails {
    var defaultThumbnail: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter accepts a JSON null, so {"default": null} and {} both produce
        // Thumbnails(default = null).
        0 -> defaultThumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchVideosQuery.Thumbnails(
      `default` = defaultThumbnail,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.Thumbnails) {
    writer.name("default")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.`default`)
  }
}
