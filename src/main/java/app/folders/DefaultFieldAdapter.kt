/*
 * Maps a one-key object holding an optional "default" URL string to NotificationNode.Thumbnails
 * and back. Like the other adapters here, it reads and writes only the key, so opening and closing
 * the JSON object is the caller's job.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.listOf

/**
 * Reads the one-key object {"default": ...}. A missing key and an explicit JSON null both give
 * default = null.
 */
internal object DefaultFieldAdapter : Adapter<NotificationNode.Thumbnails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationNode.Thumbnails {
      var defaultUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> defaultUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NotificationNode.Thumbnails(
        default = defaultUrl
      )
    }

    /**
     * The key is always written, as JSON null when default is null, so a parsed object that had no
     * key is written back out as {"default": null}.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationNode.Thumbnails) {
      writer.name("default")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.default)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "default"
    )
  }
