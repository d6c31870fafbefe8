/*
 * Describes a paged GraphQL read of the signed-in user's watch-later videos and the typed tree its
 * response is read into. Callers build it with an optional page size and cursor, and document()
 * holds the operation text sent with those variables. The result nests Data, then CurrentUser,
 * which has one nullable field per type condition in the query: the user's watch-later payload or
 * one of two error shapes that carry a message. To fetch the next page, pass PageInfo.endCursor
 * back as cursor while hasNextPage is true.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.adapters.CurrentUserQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.folders.VideoPreviewData
import java.time.Instant

data class GetMultiWorkspaceWatchLaterLoomsQuery(
    val first: Optional<Int?>,
    val cursor: Optional<String?>
) : Query<GetMultiWorkspaceWatchLaterLoomsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = "44edd320f27bc0bc39ee347a3d64247b41961a178438a8a64ada6d567c3458b7"

    override fun name(): String = "GetMultiWorkspaceWatchLaterLooms"

    override fun adapter(): Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.Data> =
        CurrentUserQueryAdapter.obj(false)

    /**
     * The query text aliases addedToGroupingAt as dateGrouping and isOnWatchLaterList as
     * isOnWatchLater, which is why Edge and the fragment use those names. The videoPreviewData
     * fragment is appended after the operation, and ${'$'} yields a literal dollar sign so Kotlin
     * does not read the variables as string templates.
     */
    override fun document(): String =
        "query GetMultiWorkspaceWatchLaterLooms(${'$'}first: Int, ${'$'}cursor: String) { currentUser { __typename ... on CurrentUserGlobal { watchLater { videos(first: ${'$'}first, after: ${'$'}cursor) { edges { dateGrouping: addedToGroupingAt cursor node { __typename ...videoPreviewData } } pageInfo { endCursor hasNextPage __typename } } } } ... on UserNotAuthorizedError { message } ... on GenericError { message } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }"

    // Only variables that were given a value are written out.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Optional.Absent leaves the key out of the JSON entirely, which GraphQL treats
        // differently from Optional.Present(null); the present() adapter writes the latter as an
        // explicit null.
        if (first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, first)
        }
        if (cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
        }
    }

    data class Data(
        val currentUser: GetMultiWorkspaceWatchLaterLoomsQuery.CurrentUser?
    ) : Query.Data

    data class CurrentUser(
        val __typename: String,
        val asCurrentUserGlobal: GetMultiWorkspaceWatchLaterLoomsQuery.AsCurrentUserGlobal?,
        val asUserNotAuthorizedError: GetMultiWorkspaceWatchLaterLoomsQuery.AsUserNotAuthorizedError?,
        val asGenericError: GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError?
    )

    data class AsCurrentUserGlobal(
        val __typename: String,
        val watchLater: GetMultiWorkspaceWatchLaterLoomsQuery.WatchLater?
    )

    data class WatchLater(
        val videos: GetMultiWorkspaceWatchLaterLoomsQuery.Videos?
    )

    /**
     * Both the edges list and each entry in it may be null, so consumers must skip nulls, while
     * pageInfo is declared non-null.
     */
    data class Videos(
        val edges: List<GetMultiWorkspaceWatchLaterLoomsQuery.Edge?>?,
        val pageInfo: GetMultiWorkspaceWatchLaterLoomsQuery.PageInfo
    )

    /**
     * cursor marks this edge's position for paging, and dateGrouping may be null.
     */
    data class Edge(
        val dateGrouping: Instant?,
        val cursor: String,
        val node: GetMultiWorkspaceWatchLaterLoomsQuery.Node?
    )

    /**
     * Fragment fields are not flattened onto Node; callers read them through
     * fragments.videoPreviewData as a VideoPreviewData.
     */
    data class Node(
        val __typename: String,
        val fragments: GetMultiWorkspaceWatchLaterLoomsQuery.Node.Fragments
    ) {
        data class Fragments(
            val videoPreviewData: VideoPreviewData
        )
    }

    /**
     * endCursor may be null; use it as the next cursor only when hasNextPage is true.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
        val __typename: String
    )

    data class AsUserNotAuthorizedError(
        val __typename: String,
        val message: String
    )

    data class AsGenericError(
        val __typename: String,
        val message: String
    )
}
