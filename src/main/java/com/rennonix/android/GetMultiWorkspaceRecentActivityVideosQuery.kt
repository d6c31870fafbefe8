/*
 * Builds a GraphQL query for the current user's activity history and reads each entry's target as
 * video preview data. The history is paged by a required limit, with an optional offset and time
 * range. Apollo calls serializeVariables to write the variables, sends the document text, and
 * parses the reply through the adapter from adapter() into the nested Data classes. Those classes
 * mirror the selection set: the history is reachable only through the CurrentUserGlobal inline
 * fragment, and each target carries the videoPreviewData fragment.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.adapters.CurrentUserAdapter
import app.folders.VideoPreviewData
import app.graphql.TimeRange
import app.apollo.adapters.InstantRangeInputAdapter

/**
 * The properties map one-to-one to $limit, $offset and $timeRange; an absent Optional leaves that
 * key out of the variables, while Present(null) sends an explicit null.
 */
data class GetMultiWorkspaceRecentActivityVideosQuery(
  val limit: Int,
  val offset: Optional<Int?>,
  val timeRange: Optional<TimeRange?>,
) : Query<GetMultiWorkspaceRecentActivityVideosQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = "ccd228ed57f65c384dcd860350ffc3963506083f7f30bf27877d4e1929c33e52"

  override fun name(): String = "GetMultiWorkspaceRecentActivityVideos"

  /**
   * This text must stay in step with the Data classes: the CurrentUserGlobal fragment feeds
   * asCurrentUserGlobal, and isOnWatchLater is an alias for isOnWatchLaterList.
   */
  override fun document(): String =
    """query GetMultiWorkspaceRecentActivityVideos(${'$'}limit: Int!, ${'$'}offset: Int, ${'$'}timeRange: TimeRangeInput) { currentUser { __typename ... on CurrentUserGlobal { activityHistory(limit: ${'$'}limit, offset: ${'$'}offset, timeRange: ${'$'}timeRange) { target { __typename ...videoPreviewData } } } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }"""

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("limit")
    // limit is declared Int! in the document, so it is written on every call, including when it is
    // zero.
    IntAdapter.toJson(writer, customScalarAdapters, limit)
    // Optional variables are written only when present
    if (offset is Optional.Present) {
      writer.name("offset")
      // present() unwraps the Optional before writing the value, so a Present(null) offset goes
      // out as JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, offset)
    }
    if (timeRange is Optional.Present) {
      writer.name("timeRange")
      // nullable() lets a null TimeRange be written as JSON null, and present() unwraps the
      // Optional before InstantRangeInputAdapter writes the object.
      InstantRangeInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, timeRange)
    }
  }

  /**
   * Response parsing is delegated to CurrentUserAdapter, whose output must match the Data shape
   * below.
   */
  override fun adapter(): Adapter<Data> = CurrentUserAdapter.obj(false)

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val __typename: String,
    val asCurrentUserGlobal: AsCurrentUserGlobal?,
  )

  /**
   * activityHistory is non-null, so an empty history arrives as an empty list.
   */
  data class AsCurrentUserGlobal(
    val __typename: String,
    val activityHistory: List<ActivityHistory>,
  )

  /**
   * target is nullable, so an entry can stay in the list with no target.
   */
  data class ActivityHistory(
    val target: Target?,
  )

  data class Target(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val videoPreviewData: VideoPreviewData,
    )
  }
}
