/*
 * Describes the GetVideo GraphQL query for Apollo. The data class holds the variables,
 * serializeVariables writes them as JSON, and adapter() reads the response into GetVideoData. The
 * document aliases getVideo as video and asks for one of three result shapes: a regular user video
 * expanded through the videoViewData fragment, a private video with its status, or a
 * password-missing-or-incorrect result with only its id. Each shape has its own nested As* class,
 * and Video holds one field for each.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.adapters.VideoWrapperAdapter
import app.folders.VideoViewData
import app.graphql.VideoStatus

/**
 * password is an Optional so that callers can leave the variable out entirely (Optional.Absent) or
 * send it as an explicit null (Optional.Present(null)).
 */
data class GetVideoQuery(
    val id: String,
    val password: Optional<String?>
) : Query<GetVideoQuery.GetVideoData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = "6adc050662f9857b275c270e68743289502879b7a00e77ce4734d9e17612892d"

    override fun name(): String = "GetVideo"

    /**
     * The whole operation is one string, and videoViewData spreads videoPreviewData, so both
     * fragment definitions must stay in it for the document to be valid GraphQL.
     */
    override fun document(): String = "query GetVideo(\$id: ID!, \$password: String) { video: getVideo(id: \$id, password: \$password) { __typename ... on RegularUserVideo { __typename ...videoViewData } ... on PrivateVideo { id status } ... on VideoPasswordMissingOrIncorrect { id } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }  fragment videoViewData on RegularUserVideo { __typename ...videoPreviewData needs_password owner { id } download_enabled comments_enabled use_emojis flipped_camera cta { url text enabled } description tags views { total distinct } video_properties { os recording_version } transcript_phrases { ts value } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      writer.name("id")
      // id is written on every call, since the document declares it as a non-null ID!.
      StringAdapter.toJson(writer, customScalarAdapters, id)
      // The password is only written when it is present
      if (password is Optional.Present) {
        writer.name("password")
        // present() unwraps the Optional, so Present(null) writes an explicit "password": null
        // rather than leaving the key out.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
      }
    }

    /**
     * obj(false) wraps the adapter so it reads a JSON object without buffering the response first.
     */
    override fun adapter(): Adapter<GetVideoData> = VideoWrapperAdapter.obj(false)

    data class GetVideoData(
        val video: Video?
    ) : Query.Data {
        // Prints as Data(...) instead of the data class default GetVideoData(...).
        override fun toString(): String = "Data(video=$video)"
    }

    data class Video(
        val __typename: String,
        val asRegularUserVideo: AsRegularUserVideo?,
        val asPrivateVideo: AsPrivateVideo?,
        val asVideoPasswordMissingOrIncorrect: AsVideoPasswordMissingOrIncorrect?
    )

    data class AsRegularUserVideo(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val videoViewData: VideoViewData
        )
    }

    data class AsPrivateVideo(
        val __typename: String,
        val id: String,
        val status: VideoStatus?
    )

    data class AsVideoPasswordMissingOrIncorrect(
        val __typename: String,
        val id: String
    )
}
