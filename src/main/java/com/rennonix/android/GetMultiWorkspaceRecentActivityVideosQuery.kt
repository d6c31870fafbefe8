package com.rennonix.android

import adapters.GetMultiWorkspaceRecentActivityVideosAdapter
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.w_2
import com.apollographql.apollo3.api.x_2
import com.apollographql.apollo3.api.z_2
import app.folders.VideoPreviewData
import app.graphql.InstantRangeA
import app.apollo.adapters.InstantRangeInputAdapter
import json.JsonWriter

data class GetMultiWorkspaceRecentActivityVideosQuery(
  val limit: Int,
  val offset: x_2<Int?>,
  val timeRange: x_2<InstantRangeA?>,
) : z_2<GetMultiWorkspaceRecentActivityVideosQuery.Data> {
  override fun id(): String = "ccd228ed57f65c384dcd860350ffc3963506083f7f30bf27877d4e1929c33e52"

  override fun name(): String = "GetMultiWorkspaceRecentActivityVideos"

  /**
   * This text also defines the videoPreviewData fragment, and Target.Fragments holds its fields,
   * so the two must change together.
   */
  override fun b(): String =
    """query GetMultiWorkspaceRecentActivityVideos(${'$'}limit: Int!, ${'$'}offset: Int, ${'$'}timeRange: TimeRangeInput) { currentUser { __typename ... on CurrentUserGlobal { activityHistory(limit: ${'$'}limit, offset: ${'$'}offset, timeRange: ${'$'}timeRange) { target { __typename ...videoPreviewData } } } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }"""

  override fun c(writer: JsonWriter, customScalarAdapters: m_2) {
    // limit is Int! in the query, so it is always written, unlike offset and timeRange.
    writer.name("limit")
    c_2.b.b(writer, customScalarAdapters, limit)
    // Optional variables are written only when present
    if (offset is x_2.b_2) {
      writer.name("offset")
      c_2.d(c_2.h).g(writer, customScalarAdapters, offset)
    }
    if (timeRange is x_2.b_2) {
      writer.name("timeRange")
      // timeRange goes through InstantRangeInputAdapter to match the query's TimeRangeInput
      // variable type.
      c_2.d(c_2.b(c_2.c(InstantRangeInputAdapter, false))).g(writer, customScalarAdapters, timeRange)
    }
  }

  override fun a(): v_2<Data> = c_2.c(GetMultiWorkspaceRecentActivityVideosAdapter, false)

  data class Data(
    val currentUser: CurrentUser?,
  ) : w_2.a_2

  data class CurrentUser(
    val __typename: String,
    val asCurrentUserGlobal: AsCurrentUserGlobal?,
  )

  /**
   * This is set only when currentUser is a CurrentUserGlobal, the only type the query selects
   * activityHistory on.
   */
  data class AsCurrentUserGlobal(
    val __typename: String,
    val activityHistory: ArrayList<ActivityHistory?>,
  )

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
