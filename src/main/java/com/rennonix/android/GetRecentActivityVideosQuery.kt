/*
 * Defines the GetRecentActivityVideos GraphQL query, which asks for a page of the viewer's
 * activity history. A required limit and an optional offset and time range are written as
 * variables. ViewerActivityHistoryAdapter parses the response into Data, a list of entries whose
 * target holds the videoPreviewData fragment. equals, hashCode and toString all cover the same
 * three variables.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.ViewerActivityHistoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.VideoPreviewData
import app.apollo.adapters.InstantRangeAdapter
import app.graphql.TimeRange

class GetRecentActivityVideosQuery(
  val limit: Int,
  val offset: Optional<Int?>,
  val timeRange: Optional<TimeRange?>
) : Query<GetRecentActivityVideosQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = OPERATION_ID

  /**
   * The limit is always written as a non-null Int. The offset and timeRange are written only when
   * Present, so Absent omits them and Present(null) sends null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, limit)
    if (offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, offset)
    }
    if (timeRange is Optional.Present) {
      writer.name("timeRange")
      // The adapter chain reads outward: InstantRangeAdapter encodes the TimeRange object,
      // nullable() admits a null value, and present() unwraps the Optional.Present before
      // delegating.
      InstantRangeAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, timeRange)
    }
  }

  override fun adapter(): Adapter<Data> = ViewerActivityHistoryAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetRecentActivityVideosQuery) return false
    if (limit != other.limit) return false
    if (offset != other.offset) return false
    if (timeRange != other.timeRange) return false

    return true
  }

  override fun hashCode(): Int {
    // This uses the same 31-multiplier scheme as hashCode in general. For example, limit 10 with
    // offset Absent and limit 10 with offset Present(0) compare unequal and usually hash
    // differently.
    var result = limit.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + timeRange.hashCode()
    return result
  }

  override fun toString(): String {
    return "GetRecentActivityVideosQuery(limit=$limit, offset=$offset, timeRange=$timeRange)"
  }

  data class Target(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val videoPreviewData: VideoPreviewData
    )
  }

  data class ViewerActivityHistory(
    val target: Target?
  )

  /**
   * Both the list items and each target are nullable, so a history entry can arrive as null or
   * with no target.
   */
  data class Data(
    val viewerActivityHistory: List<ViewerActivityHistory?>
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "7bac7dac818268b5ce1a1eb02155847e5f55a4d8bb1f5fa0a6d22f95e21aff61"

    /**
     * The videoPreviewData fragment text follows the query so the sent document defines the
     * fragment spread on target. The alias isOnWatchLater renames isOnWatchLaterList in the
     * response.
     */
    val OPERATION_DOCUMENT: String =
        "query GetRecentActivityVideos(\$limit: Int!, \$offset: Int, \$timeRange: TimeRange) { viewerActivityHistory(limit: \$limit, offset: \$offset, timeRange: \$timeRange) { target { __typename ...videoPreviewData } } } " +
        " fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }"

    const val OPERATION_NAME: String = "GetRecentActivityVideos"
  }
}
