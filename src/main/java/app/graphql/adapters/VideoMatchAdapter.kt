/*
 * Serializes one node of video search results. A node pairs an optional video, handled by
 * VideoAdapter3, with an optional list of matched fields, handled by MatchedFieldAdapter. Both
 * keys are read in any order, and each falls back to null when absent. toJson always writes both
 * keys, as JSON null where needed.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchVideosQuery

object VideoMatchAdapter : Adapter<SearchVideosQuery.Node> {
  val RESPONSE_FIELDS = listOf("video", "matchedFields")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.Node) {
    writer.name("video")
    // The video is an unbuffered nested object, and nullable() lets the key hold JSON null.
    VideoAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.video)
    writer.name("matchedFields")
    // Each list entry may be null, and the list as a whole may also be null.
    MatchedFieldAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.matchedFields)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.Node {
    var video: SearchVideosQuery.Video? = null
    var matchedFields: List<SearchVideosQuery.MatchedField?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The two branches fill independent variables, so a key that never appears leaves its
        // field null.
        0 -> video = VideoAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> matchedFields = MatchedFieldAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchVideosQuery.Node(
        video = video,
        matchedFields = matchedFields
    )
  }
}
