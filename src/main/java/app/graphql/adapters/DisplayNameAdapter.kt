/*
 * Maps a found video's owner between JSON and SearchVideosQuery.Owner, reading and writing only
 * the display_name string. Other keys in the owner object are skipped on read.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchVideosQuery

/**
 * The owner of a found video, which here has only its required display name.
 */
object DisplayNameAdapter : Adapter<SearchVideosQuery.Owner> {
  val RESPONSE_NAMES = listOf("display_name")

  /**
   * The loop ends when selectName returns -1 at the end of the object. If display_name never
   * arrived, displayName is still null, and the !! below throws NullPointerException instead of
   * building an Owner.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.Owner {
    var displayName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchVideosQuery.Owner(
      display_name = displayName!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.Owner) {
    writer.name("display_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.display_name)
  }
}
