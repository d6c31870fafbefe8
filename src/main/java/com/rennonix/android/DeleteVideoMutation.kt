/*
 * Builds the GraphQL mutation that deletes a video by id and passes an InputVideoProperties object
 * with it. Both variables are required, so serializeVariables() writes both unconditionally, and
 * adapter() reads the reply into Data with a nullable deleteVideo flag.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.DeleteVideoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.InputVideoProperties
import app.apollo.adapters.RecordingInputAdapter

class DeleteVideoMutation(
    val id: String,
    val videoProperties: InputVideoProperties,
) : Mutation<DeleteVideoMutation.Data> {

    data class Data(
		val deleteVideo: Boolean?,
	) : Mutation.Data

    /**
     * obj(false) wraps the generated adapter as an unbuffered object adapter that reads fields in
     * the order they arrive.
     */
    override fun adapter(): Adapter<Data> {
        return DeleteVideoAdapter.obj(
            false
        )
    }

    /**
     * The root is the synthetic "data" field of the Mutation type, and no selections are attached
     * to it here.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String {
        return "a758e87791871b10f4c32f9fb9a15ab14d30fe6dd8785d60888a2f643ef6a417"
    }

    override fun document(): String {
        return "mutation DeleteVideo(\$id: ID!, \$videoProperties: InputVideoProperties!) { deleteVideo(id: \$id, videoProperties: \$videoProperties) }"
    }

    override fun name(): String {
        return "DeleteVideo"
    }

    override fun toString(): String {
        return "DeleteVideoMutation(id=$id, videoProperties=$videoProperties)"
    }

    override fun equals(other: Any?) = other === this || other is DeleteVideoMutation && 
           id == other.id &&
           videoProperties == other.videoProperties

    override fun hashCode() = ((id.hashCode()) * 31 + videoProperties.hashCode())

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        // The ID! variable is written as a plain JSON string.
        StringAdapter.toJson(
            writer, customScalarAdapters,
            this.id
        )
                            writer.name("videoProperties")
        // RecordingInputAdapter writes videoProperties as a nested JSON object under its key.
        RecordingInputAdapter.obj(
            false
        ).toJson(writer, customScalarAdapters, this.videoProperties)
                }
}
