/*
 * Defines a GraphQL mutation that sends a key path and video properties and reads back preview
 * fields of the resulting video. Apollo writes the two variables through serializeVariables, sends
 * the text from document(), and parses the reply with the adapter from adapter() into Data. The
 * reply's payload is a CompleteVideoFileUpload whose fragments hold a VideoPreviewData.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.folders.VideoPreviewData
import app.apollo.adapters.RecordingInputAdapter
import app.graphql.InputVideoProperties
import app.graphql.adapters.CompleteVideoUploadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Mutation that completes an uploaded video file and returns the video's preview data.
 */
data class CompleteVideoFileUploadMutation(
    val keyPath: String,
    val videoProperties: InputVideoProperties,
) : Mutation<CompleteVideoFileUploadMutation.Data> {
    /**
     * The field is nullable, so a reply whose completeVideoFileUpload is null still yields a Data,
     * with null in this field.
     */
    data class Data(
        val completeVideoFileUpload: CompleteVideoFileUpload?,
    ) : Mutation.Data

    data class CompleteVideoFileUpload(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Carries the fields of the videoPreviewData spread, which the document applies only on
         * RegularUserVideo.
         */
        data class Fragments(val videoPreviewData: VideoPreviewData)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String =
        "5477f4e47a829da4ce64edc72cd712bc9855bf37a6670bc87178c4b773d78482"

    override fun name(): String = "CompleteVideoFileUpload"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, so $keyPath reaches the server as a
     * GraphQL variable rather than a Kotlin template. trimMargin strips the indentation up to the
     * leading bar.
     */
    override fun document(): String =
        """
        |mutation CompleteVideoFileUpload(${'$'}keyPath: String!, ${'$'}videoProperties: InputVideoProperties!) { completeVideoFileUpload(keyPath: ${'$'}keyPath, videoProperties: ${'$'}videoProperties) { __typename ... on RegularUserVideo { __typename ...videoPreviewData } } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }
        """.trimMargin()

    override fun adapter(): Adapter<Data> =
        CompleteVideoUploadAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Each name() call must come directly before its value, or the variables object is
        // malformed.
        writer.name("keyPath")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, keyPath)

        writer.name("videoProperties")
        // The properties object goes through RecordingInputAdapter, wrapped by obj(false) without
        // buffering.
        RecordingInputAdapter.obj(false).toJson(writer, customScalarAdapters, videoProperties)
    }
}
