/*
 * Reads and writes the owner object, which carries only a required string id, as
 * VideoViewData.Owner; VideoDetailsAdapter wraps it with obj(false) for its "owner" key.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.listOf

object IdFieldAdapter : Adapter<VideoViewData.Owner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoViewData.Owner {
    var id: String? = null
    while (true) {
      // selectName returns the key's position in RESPONSE_NAMES, so 0 means "id", and any other
      // result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return VideoViewData.Owner(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoViewData.Owner) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "id"
  )
}
