/*
 * Maps one video of the search-videos query to and from JSON. The video has a required id, name,
 * creation time, thumbnails and owner, plus two nullable Double durations. fromJson gathers the
 * seven keys by their index in RESPONSE_NAMES and builds the video after the loop. toJson writes
 * them back in the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import com.rennonix.android.SearchVideosQuery
import java.time.Instant

object VideoAdapter3 : Adapter<SearchVideosQuery.Video> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.Video {
    var _id: String? = null
    var _name: String? = null
    var _createdAt: Instant? = null
    var _thumbnails: SearchVideosQuery.Thumbnails? = null
    var _owner: SearchVideosQuery.Owner? = null
    var _sourceDuration: Double? = null
    var _playableDuration: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        // The creation time is parsed by InstantAdapter.readInstant into a java.time.Instant.
        2 -> _createdAt = InstantAdapter.readInstant(reader, customScalarAdapters)
        // thumbnails and owner use obj() with neither buffering nor nullable(), and both are later
        // forced with !!.
        3 -> _thumbnails = DefaultAdapter.obj().fromJson(reader, customScalarAdapters)
        4 -> _owner = DisplayNameAdapter.obj().fromJson(reader, customScalarAdapters)
        // The two duration keys use snake case both in JSON and in the Kotlin properties. Only the
        // local variables are camel case.
        5 -> _sourceDuration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _playableDuration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id, name, createdAt, thumbnails or owner throws NullPointerException through !!. A
    // missing source_duration or playable_duration stays null.
    return SearchVideosQuery.Video(id = _id!!, name = _name!!, createdAt = _createdAt!!, thumbnails = _thumbnails!!,
        owner = _owner!!, source_duration = _sourceDuration, playable_duration = _playableDuration)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchVideosQuery.Video) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("createdAt")
    InstantAdapter.writeInstant(writer, customScalarAdapters, value.createdAt)
    writer.name("thumbnails")
    DefaultAdapter.obj().toJson(writer, customScalarAdapters, value.thumbnails)
    writer.name("owner")
    DisplayNameAdapter.obj().toJson(writer, customScalarAdapters, value.owner)
    // The key names written here must match RESPONSE_NAMES exactly, snake case included, so that
    // fromJson can read them back.
    writer.name("source_duration")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.source_duration)
    writer.name("playable_duration")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.playable_duration)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "createdAt",
    "thumbnails",
    "owner",
    "source_duration",
    "playable_duration",
  )
}
