/*
 * Defines the UpdateVideoDescription mutation, which sends a video id and a new description and
 * reads the updated video back through the videoViewData fragment. serializeVariables writes both
 * required strings, and UpdateVideoDescriptionAdapter parses the response into Data. The document
 * text, id and name come from the companion constants.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.UpdateVideoDescriptionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.folders.VideoViewData

data class UpdateVideoDescriptionMutation(
    val id: String,
    val description: String
) : Mutation<UpdateVideoDescriptionMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Both variables are non-null in the document (ID! and String!), so each is always written; an
     * empty description is sent as is, with no check here.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, description)
    }

    override fun adapter(): Adapter<Data> = UpdateVideoDescriptionAdapter.obj(false)

    data class Data(
        val updateVideoDescription: UpdateVideoDescription?
    ) : Mutation.Data

    /**
     * fragments.videoViewData holds the fields selected by the document's `... on
     * RegularUserVideo` spread. updateVideoDescription itself is nullable, so a caller must check
     * it first.
     */
    data class UpdateVideoDescription(
        val __typename: String,
        val fragments: Fragments
    )  {
        data class Fragments(
            val videoViewData: VideoViewData
        )
    }

    companion object {
        const val OPERATION_ID: String = "451c75eb3c57ea6ed9166c68287dcfe5be24bdfc496aeb819c721e8ccbf21917"
        /**
         * videoViewData spreads videoPreviewData, so both fragment definitions must be in the
         * text, because a GraphQL server rejects a document that uses an undefined fragment.
         * isOnWatchLater is an alias, so the response key is isOnWatchLater, not
         * isOnWatchLaterList.
         */
        const val OPERATION_DOCUMENT: String = "mutation UpdateVideoDescription(\$id: ID!, \$description: String!) { updateVideoDescription(id: \$id, description: \$description) { __typename ... on RegularUserVideo { __typename ...videoViewData } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }  fragment videoViewData on RegularUserVideo { __typename ...videoPreviewData needs_password owner { id } download_enabled comments_enabled use_emojis flipped_camera cta { url text enabled } description tags views { total distinct } video_properties { os recording_version } transcript_phrases { ts value } }"
        const val OPERATION_NAME: String = "UpdateVideoDescription"
    }
}
