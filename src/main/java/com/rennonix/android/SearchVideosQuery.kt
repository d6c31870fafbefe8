/*
 * Describes the paged SearchVideos GraphQL query: a search string, a page size and an optional
 * cursor go in as variables, and a page of matching videos with match details and page info comes
 * back. serializeVariables writes the variables as JSON in the order the operation declares them,
 * and the adapter maps the response into the nested data classes. Being a data class, two queries
 * with the same query, first and after are equal and hash alike.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.SearchVideosAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import java.time.Instant

data class SearchVideosQuery(
  val query: String,
  val first: Int,
  val after: Optional<String?>,
) : Query<SearchVideosQuery.Data> {
  override fun `document`(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, query)

    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, first)

    // "after" is only sent when the caller supplied a value (even an explicit null)
    if(after is Optional.Present) {
      writer.name("after")
      // present() lifts the nullable string adapter to take the Optional wrapper, so
      // Optional.Present(null) is written as after: null, while Optional.Present("x") writes
      // after: "x".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, after)

    }
  }

  override fun adapter(): Adapter<Data> = SearchVideosAdapter.obj(false)

  data class Data(
    val searchVideos: SearchVideos?,
  ) : Query.Data

  /**
   * asSearchVideosPayload is filled only when __typename names SearchVideosPayload, because its
   * fields come from an inline fragment on that type; for any other type it is null.
   */
  data class SearchVideos(
    val __typename: String,
    val asSearchVideosPayload: AsSearchVideosPayload?,
  )

  data class AsSearchVideosPayload(
    val __typename: String,
    val videoResults: VideoResults?,
  )

  /**
   * Both the node list and each node in it may be null, so callers must check both levels.
   */
  data class VideoResults(
    val pageInfo: PageInfo,
    val nodes: List<Node?>?,
  )

  data class Node(
    val video: Video?,
    val matchedFields: List<MatchedField?>?,
  )

  data class Video(
    val id: String,
    val name: String,
    val createdAt: Instant,
    val thumbnails: Thumbnails,
    val owner: Owner,
    val source_duration: Double?,
    val playable_duration: Double?,
  )

  data class Thumbnails(
    val default: String?,
  )

  data class Owner(
    val display_name: String,
  )

  data class MatchedField(
    val fieldName: String?,
    val chunks: List<Chunk?>?,
  )

  data class Chunk(
    val text: String?,
    val match: Boolean?,
  )

  /**
   * endCursor is the cursor to pass back as after for the next page, and a next page exists only
   * when hasNextPage is true.
   */
  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "6cef20d9054d6f7bf02388b8a4d703052b1ddf7c5254b36e4e14d393bd3b0ed8"

    const val OPERATION_DOCUMENT: String =
      "query SearchVideos(${'$'}query: String!, ${'$'}first: Int!, ${'$'}after: String) { searchVideos { __typename ... on SearchVideosPayload { videoResults(searchQuery: ${'$'}query, first: ${'$'}first, after: ${'$'}after) { pageInfo { endCursor hasNextPage } nodes { video { id name createdAt thumbnails { default } owner { display_name } source_duration playable_duration } matchedFields { fieldName chunks { text match } } } } } } }"

    const val OPERATION_NAME: String = "SearchVideos"
  }
}
