package com.rennonix.android

import app.graphql.adapters.VideoWrapperAdapter
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.w_2
import com.apollographql.apollo3.api.x_2
import com.apollographql.apollo3.api.z_2
import app.folders.VideoViewData
import graphql.VideoStatus
import j8.f_2

/**
 * id is always sent. password is a wrapper, so an absent value can be told apart from an explicit
 * null.
 */
data class GetVideoQuery(
    val id: String,
    val password: x_2<String?>
) : z_2<GetVideoQuery.GetVideoData> {
    override fun id(): String = "6adc050662f9857b275c270e68743289502879b7a00e77ce4734d9e17612892d"

    override fun name(): String = "GetVideo"

    /**
     * Variable names here must match the keys written in c(). Only three result types get their
     * own fields.
     */
    override fun b(): String = "query GetVideo(\$id: ID!, \$password: String) { video: getVideo(id: \$id, password: \$password) { __typename ... on RegularUserVideo { __typename ...videoViewData } ... on PrivateVideo { id status } ... on VideoPasswordMissingOrIncorrect { id } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }  fragment videoViewData on RegularUserVideo { __typename ...videoPreviewData needs_password owner { id } download_enabled comments_enabled use_emojis flipped_camera cta { url text enabled } description tags views { total distinct } video_properties { os recording_version } transcript_phrases { ts value } }"

    /**
     * Writes the variables in the order id, then password.
     */
    override fun c(writer: f_2, customScalarAdapters: m_2) {
      writer.u1("id")
      c_2.a.b(writer, customScalarAdapters, id)
      // The password is only written when it is present
      if (password is x_2.b_2) {
        writer.u1("password")
        c_2.d(c_2.f).g(writer, customScalarAdapters, password)
      }
    }

    /**
     * The whole response is parsed through VideoWrapperAdapter.
     */
    override fun a(): v_2<GetVideoData> = c_2.c(VideoWrapperAdapter, false)

    data class GetVideoData(
        val video: Video?
    ) : w_2.a_2 {
        override fun toString(): String = "Data(video=$video)"
    }

    /**
     * __typename tells which as* field applies. A video of a type the query does not name carries
     * only its __typename.
     */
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

    /**
     * Only id and status are selected for a private video, so no view data is available.
     */
    data class AsPrivateVideo(
        val __typename: String,
        val id: String,
        val status: VideoStatus?
    )

    /**
     * Only the id is returned; the caller has to ask for a password and query again.
     */
    data class AsVideoPasswordMissingOrIncorrect(
        val __typename: String,
        val id: String
    )
}
