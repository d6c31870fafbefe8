/*
 * Describes a GraphQL query, run through the Apollo Kotlin runtime, that fetches one page of
 * videos with sorting, optional grouping, filtering and cursor paging. The constructor properties
 * become the operation variables, which serializeVariables writes as JSON. adapter() hands the
 * response to VideosDataAdapter, which builds the nested Data classes below. The root result is
 * either a payload with edges and pageInfo, or one of three error types that each carry a message.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.VideosDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.VideoPreviewData
import java.time.Instant
import app.apollo.adapters.SortGroupingAdapter
import app.apollo.adapters.TypedValueAdapter
import app.graphql.LoomsCollectionFilter
import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource

/**
 * Each Optional property separates leaving the variable out (Optional.Absent) from sending it,
 * including an explicit null (Optional.Present(null)). The document declares these variables
 * nullable, so leaving them out is allowed.
 */
public data class GetLoomsQuery(
  public val source: LoomsSource,
  public val sortOrder: LoomsSortOrder,
  public val sortType: LoomsSortType,
  public val sortGrouping: Optional<LoomsSortGrouping?>,
  public val limit: Int,
  public val cursor: Optional<String?>,
  public val filters: Optional<List<List<LoomsCollectionFilter>>?>,
) : Query<GetLoomsQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Fixed identifier for this operation. Keep it in step with document() whenever the query text
   * changes.
   */
  override fun id(): String = "e3c6d6241c1847b215ff7c611cad0f6c009065e07ebaafe02af7dc258839d308"

  override fun name(): String = "GetLooms"

  /**
   * Aliases rename fields: getLooms is read as videos, addedToGroupingAt as dateGrouping, and
   * isOnWatchLaterList as isOnWatchLater. The limit variable is sent as the first argument and
   * cursor as the after argument.
   */
  override fun document(): String =
      "query GetLooms(\$source: LoomsSource!, \$sortOrder: LoomsSortOrder!, \$sortType: LoomsSortType!, \$sortGrouping: LoomsSortGrouping, \$limit: Int!, \$cursor: String, \$filters: [[LoomsCollectionFilter!]!]) { videos: getLooms { __typename ... on GetLoomsPayload { videos(source: \$source, sortOrder: \$sortOrder, sortType: \$sortType, sortGrouping: \$sortGrouping, first: \$limit, after: \$cursor, filters: \$filters) { edges { dateGrouping: addedToGroupingAt node { __typename ...videoPreviewData } } pageInfo { endCursor hasNextPage __typename } } } ... on UserNotAuthorizedError { message } ... on InputValidationError { message } ... on GenericError { message } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }"

  override fun adapter(): Adapter<Data> = VideosDataAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    writer.name("source")
    writer.value(source.rawValue)
    writer.name("sortOrder")
    writer.value(sortOrder.rawValue)
    writer.name("sortType")
    writer.value(sortType.rawValue)
    // An absent optional writes no key at all, while Present(null) writes "sortGrouping": null.
    if (sortGrouping is Optional.Present) {
      writer.name("sortGrouping")
      SortGroupingAdapter.nullable().present().toJson(writer, customScalarAdapters, sortGrouping)
    }
    // limit is declared Int! in the document, so it is always written, even when it is zero.
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, limit)
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
    if (filters is Optional.Present) {
      writer.name("filters")
      // The two list() calls match [[LoomsCollectionFilter!]!]. For example, listOf(listOf(a, b),
      // listOf(c)) is written as [[a,b],[c]], with each filter encoded by TypedValueAdapter.
      TypedValueAdapter.obj(false).list().list().nullable().present()
          .toJson(writer, customScalarAdapters, filters)
    }
  }

  public data class Data(
    public val videos: Videos1?,
  ) : Query.Data

  /**
   * The query asks for one inline fragment per result type. Each as* field holds that branch's
   * data, so read __typename or check which as* field is filled rather than assuming a payload.
   */
  public data class Videos1(
    public val __typename: String,
    public val asGetLoomsPayload: AsGetLoomsPayload?,
    public val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
    public val asInputValidationError: AsInputValidationError?,
    public val asGenericError: AsGenericError?,
  )

  public data class AsGetLoomsPayload(
    public val __typename: String,
    public val videos: Videos?,
  )

  public data class Videos(
    public val edges: List<Edge?>?,
    public val pageInfo: PageInfo,
  )

  /**
   * dateGrouping is the aliased addedToGroupingAt field, read as an Instant.
   */
  public data class Edge(
    public val dateGrouping: Instant?,
    public val node: Node?,
  )

  /**
   * The video fields come from the videoPreviewData fragment, which the document spreads on
   * RegularUserVideo.
   */
  public data class Node(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val videoPreviewData: VideoPreviewData,
    )
  }

  /**
   * To fetch the next page, pass endCursor back as cursor while hasNextPage is true. endCursor is
   * nullable, so check it before reuse.
   */
  public data class PageInfo(
    public val endCursor: String?,
    public val hasNextPage: Boolean,
    public val __typename: String,
  )

  /**
   * Each error branch, like this one, carries only a non-null message.
   */
  public data class AsUserNotAuthorizedError(
    public val __typename: String,
    public val message: String,
  )

  public data class AsInputValidationError(
    public val __typename: String,
    public val message: String,
  )

  public data class AsGenericError(
    public val __typename: String,
    public val message: String,
  )
}
