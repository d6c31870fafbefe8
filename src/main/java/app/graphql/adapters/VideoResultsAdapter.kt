/*
 * Handles the SearchVideosPayload branch of SearchVideosQuery: a required __typename and an
 * optional videoResults object parsed by PageInfoNodesAdapter. fromJson and toJson simply delegate
 * to read and write, which operate on the fields of an already opened object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchVideosQuery

internal object VideoResultsAdapter : Adapter<SearchVideosQuery.AsSearchVideosPayload> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchVideosQuery.AsSearchVideosPayload{
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchVideosQuery.AsSearchVideosPayload,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "videoResults")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchVideosQuery.AsSearchVideosPayload {
    var typename: String? = null
    var videoResults: SearchVideosQuery.VideoResults? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) opens and closes the nested object around PageInfoNodesAdapter without
        // buffering it, and nullable() outside it turns a JSON null into null before any object is
        // opened.
        1 -> videoResults =
            PageInfoNodesAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // videoResults is null both when the field is JSON null and when it is missing; only typename
    // is required.
    return SearchVideosQuery.AsSearchVideosPayload(
      __typename = typename!!,
      videoResults = videoResults
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchVideosQuery.AsSearchVideosPayload,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("videoResults")
    // Writing mirrors reading: a null videoResults becomes JSON null, otherwise a nested object.
    PageInfoNodesAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.videoResults)
  }
}
