/*
 * Handles the search result union keyed by __typename, with one fragment for SearchVideosPayload.
 * Reading collects __typename and fails if it is absent. Only for a matching typename does it
 * rewind and parse the object again through VideoResultsAdapter; any other typename returns with a
 * null fragment. Writing puts __typename and the fragment's fields into one object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SearchVideosQuery
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchVideosResultAdapter : Adapter<SearchVideosQuery.SearchVideos> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.SearchVideos {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Other keys are skipped in this pass; VideoResultsAdapter reads them after the rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    val tmp__typename = __typename
    var asSearchVideosPayload: SearchVideosQuery.AsSearchVideosPayload? = null
    // When the typename matches, the object is read again from the start for the fragment
    if (possibleTypes("SearchVideosPayload").evaluate(customScalarAdapters.adapterContext.variables(), tmp__typename, customScalarAdapters.adapterContext, null)) {
      // rewind needs a reader that can go back to the object's start, so the caller must pass a
      // buffered one.
      reader.rewind()
      asSearchVideosPayload = VideoResultsAdapter.fromJson(reader, customScalarAdapters)
    }

    return SearchVideosQuery.SearchVideos(
      __typename = __typename,
      asSearchVideosPayload = asSearchVideosPayload,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.SearchVideos) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    val asSearchVideosPayload = value.asSearchVideosPayload
    if (asSearchVideosPayload != null) {
      // VideoResultsAdapter.toJson is called without writing a key first, so the fragment's fields
      // share the object with __typename.
      VideoResultsAdapter.toJson(writer, customScalarAdapters, asSearchVideosPayload)
    }
  }
}
