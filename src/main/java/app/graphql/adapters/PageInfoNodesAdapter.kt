/*
 * Converts the VideoResults object of SearchVideosQuery, which holds a required pageInfo object
 * and an optional list of video nodes, between JSON and its Kotlin class. Another adapter reads
 * and writes each nested object through an obj(false) wrapper, which opens and closes that object
 * without buffering it.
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

object PageInfoNodesAdapter : Adapter<SearchVideosQuery.VideoResults> {
    val responseFields = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.VideoResults {
        var pageInfo: SearchVideosQuery.PageInfo? = null
        var nodes: List<SearchVideosQuery.Node?>? = null
        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> pageInfo = PageInfoAdapter2.obj(false)
                    .fromJson(reader, customScalarAdapters)
                // The wrappers apply from the inside out: the first nullable allows null elements
                // and the outer one allows a null list. So "nodes": null gives null, and [ {…},
                // null ] gives a list of two whose second entry is null.
                1 -> nodes = VideoMatchAdapter.obj(false).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> return SearchVideosQuery.VideoResults(
                    pageInfo = pageInfo!!,
                    nodes = nodes
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.VideoResults) {
        writer.name("pageInfo")
        PageInfoAdapter2.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("nodes")
        VideoMatchAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
