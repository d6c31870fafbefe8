/*
 * Converts the search query's page info, made of an optional endCursor string and a required
 * hasNextPage flag, to and from SearchVideosQuery.PageInfo.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.rennonix.android.SearchVideosQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter2: Adapter<SearchVideosQuery.PageInfo> {
  val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.PageInfo {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // endCursor accepts JSON null through NullableStringAdapter, whereas hasNextPage uses the
        // non-null BooleanAdapter.
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage!! throws if the field was absent, so {"endCursor": null} fails while
    // {"endCursor": null, "hasNextPage": false} gives PageInfo(null, false).
    return SearchVideosQuery.PageInfo(endCursor, hasNextPage!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchVideosQuery.PageInfo
  ) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }
}
