/*
 * Converts the notification's video object, with required id, name and url strings and an optional
 * enhancedVideo object, to NotificationNode.Video and back. Reading keeps the last value of each
 * key and then checks the required ones with !!; writing emits all four keys in RESPONSE_NAMES
 * order, with enhancedVideo written as null when it is absent.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlin.collections.listOf

object VideoFieldsAdapter : Adapter<NotificationNode.Video> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationNode.Video {
      var id: String? = null
      var name: String? = null
      var url: String? = null
      var enhancedVideo: NotificationNode.EnhancedVideo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the enhancedVideo object in memory before UserVideoAdapter reads it,
          // unlike the streaming obj(false) used elsewhere, and nullable() returns null for a JSON
          // null.
          3 -> enhancedVideo = UserVideoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"id":"1","name":"a","url":"u"} gives Video("1", "a", "u", null); without url, url!!
      // throws NullPointerException.
      return NotificationNode.Video(
        id = id!!,
        name = name!!,
        url = url!!,
        enhancedVideo = enhancedVideo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationNode.Video) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("enhancedVideo")
      UserVideoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.enhancedVideo)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "url",
      "enhancedVideo"
    )
  }
