/*
 * Defines a GraphQL mutation that asks the server to start a metadata extraction job for one video
 * id. The reply is a single nullable Boolean. serializeVariables writes only the id, and
 * IssueMetadataExtractionJobAdapter parses the reply into Data.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.IssueMetadataExtractionJobAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Mutation that issues a metadata extraction job for a video.
 */
data class IssueMetadataExtractionMutation(
    val id: String,
) : Mutation<IssueMetadataExtractionMutation.Data> {
    /**
     * The property name must match the field in document(), issueMetadataExtractionJobForVideo,
     * not the operation name IssueMetadataExtraction.
     */
    data class Data(
        val issueMetadataExtractionJobForVideo: Boolean?
    ) : Mutation.Data

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String =
        "9c2249f6e92e3ad5f014dd6aeb7420b6a14349ffc03e40a78467b176c5e4d4b5"

    override fun name(): String = "IssueMetadataExtraction"

    /**
     * The document declares id as ID!, so the id value is always written, never omitted.
     */
    override fun document(): String =
        """
        |mutation IssueMetadataExtraction(${'$'}id: ID!) { issueMetadataExtractionJobForVideo(id: ${'$'}id) }
        """.trimMargin()

    override fun adapter(): Adapter<Data> =
        IssueMetadataExtractionJobAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("id")
        // The id is sent as a JSON string, which is how GraphQL ID values travel.
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }
}
