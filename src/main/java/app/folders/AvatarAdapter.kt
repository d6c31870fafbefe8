/*
 * Converts the {"thumb": ...} object into CommentFields.Avatar and back. fromJson starts reading
 * keys without opening an object, and toJson writes only the key, so the caller must open and
 * close the braces, for example by wrapping this adapter with obj().
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.listOf

object AvatarAdapter : Adapter<CommentFields.Avatar> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentFields.Avatar {
      var thumb: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> thumb = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing thumb key leaves thumb null, and the !! then throws NullPointerException.
      return CommentFields.Avatar(
        thumb = thumb!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentFields.Avatar) {
      writer.name("thumb")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumb)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "thumb"
    )
  }
