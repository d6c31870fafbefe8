/*
 * Defines the UpdateVideoName mutation, which renames a video and reads the result back through a
 * payload object. The constructor's id and name are written as variables, and
 * UpdateVideoNameAdapter parses the response. The nested Data, UpdateVideoName,
 * AsUpdateVideoNamePayload and Video classes mirror the document's selection levels.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.UpdateVideoNameAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.folders.VideoViewData

data class UpdateVideoNameMutation(
    val id: String,
    val name: String
) : Mutation<UpdateVideoNameMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Example: id="v7" and name="Demo" write {"id":"v7","name":"Demo"}. Both variables are
     * required, so no Optional checks are needed.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, name)
    }

    override fun adapter(): Adapter<Data> = UpdateVideoNameAdapter.obj(false)

    data class Data(
        val updateVideoName: UpdateVideoName?
    ) : Mutation.Data

    /**
     * asUpdateVideoNamePayload mirrors the `... on UpdateVideoNamePayload` selection, so reaching
     * the video takes several nullable steps:
     * data.updateVideoName?.asUpdateVideoNamePayload?.video?.fragments.videoViewData.
     */
    data class UpdateVideoName(
        val __typename: String,
        val asUpdateVideoNamePayload: AsUpdateVideoNamePayload?
    )

    data class AsUpdateVideoNamePayload(
        val __typename: String,
        val video: Video?
    )

    /**
     * Video carries only __typename plus the videoViewData fragment, so every other video field is
     * read through fragments.videoViewData.
     */
    data class Video(
        val __typename: String,
        val fragments: Fragments
    )  {
        data class Fragments(
            val videoViewData: VideoViewData
        )
    }

    companion object {
        const val OPERATION_ID: String = "9179e733a205b3672839aae6981e7001730ad971f2b4ac0c392efc989d913fb3"
        /**
         * The videoPreviewData and videoViewData definitions repeat those in
         * UpdateVideoDescriptionMutation. Each document is its own constant string, so editing one
         * copy leaves the other unchanged.
         */
        const val OPERATION_DOCUMENT: String = "mutation UpdateVideoName(\$id: ID!, \$name: String!) { updateVideoName(id: \$id, name: \$name) { __typename ... on UpdateVideoNamePayload { video { __typename ...videoViewData } } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }  fragment videoViewData on RegularUserVideo { __typename ...videoPreviewData needs_password owner { id } download_enabled comments_enabled use_emojis flipped_camera cta { url text enabled } description tags views { total distinct } video_properties { os recording_version } transcript_phrases { ts value } }"
        const val OPERATION_NAME: String = "UpdateVideoName"
    }
}
