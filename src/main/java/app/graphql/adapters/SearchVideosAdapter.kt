/*
 * Converts the search query's response data to and from SearchVideosQuery.Data, handing the one
 * searchVideos object to SearchVideosResultAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchVideosQuery

/**
 * Data root of SearchVideosQuery, holding the single nullable searchVideos field.
 */
object SearchVideosAdapter : Adapter<SearchVideosQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("searchVideos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.Data {
        var searchVideos: SearchVideosQuery.SearchVideos? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before the inner adapter sees it, which
                // reader.rewind requires. JSON null or an absent key leaves searchVideos null.
                0 -> searchVideos = SearchVideosResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SearchVideosQuery.Data(searchVideos = searchVideos)
    }

    /**
     * Only the field is written here, because the surrounding braces belong to the caller. A null
     * result is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.Data) {
        writer.name("searchVideos")
        SearchVideosResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.searchVideos)
    }
}
