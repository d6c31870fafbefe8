/*
 * Defines a GraphQL mutation that sends a video id together with its properties and reads back one
 * nullable Boolean. The flow matches the other operations: serializeVariables writes id and then
 * videoProperties, document() supplies the text, and the adapter from adapter() parses the reply
 * into Data.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.InputVideoProperties
import app.apollo.adapters.RecordingInputAdapter
import app.graphql.adapters.CompleteVideoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Mutation that marks a video as complete and sends its video properties.
 */
data class CompleteVideoMutation(
    val id: String,
    val videoProperties: InputVideoProperties,
) : Mutation<CompleteVideoMutation.Data> {
    /**
     * The document selects completeVideo as a bare scalar, so Data holds only this nullable flag.
     */
    data class Data(val completeVideo: Boolean?) : Mutation.Data

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String =
        "73ce249a5eeefe765b05d543b7aee348c919ee4f99ca55d42d6c2e65996b3fd8"

    override fun name(): String = "CompleteVideo"

    override fun document(): String =
        """
        |mutation CompleteVideo(${'$'}id: ID!, ${'$'}videoProperties: InputVideoProperties!) { completeVideo(id: ${'$'}id, videoProperties: ${'$'}videoProperties) }
        """.trimMargin()


    override fun adapter(): Adapter<Data> =
        CompleteVideoAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("id")
        // The ID! variable is written as a plain JSON string by StringAdapter.
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, id)

        writer.name("videoProperties")
        // Uses the same unbuffered RecordingInputAdapter as the file-upload mutation for the
        // InputVideoProperties value.
        RecordingInputAdapter.obj(false).toJson(writer, customScalarAdapters, videoProperties)
    }
}
