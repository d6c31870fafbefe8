/*
 * Defines a GraphQL mutation that records the last watch time for a video. The reply is a
 * union-like result that is either a success payload or a generic error. The timestamp is an
 * Optional, so serializeVariables can tell three cases apart: leave the argument out, send null,
 * or send a number.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.UpdateLastWatchTimeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Mutation that updates the last watch time of a video. The timestamp is only
 * sent when it is present.
 */
data class UpdateLastWatchTimeMutation(
    val videoId: String,
    val timestamp: com.apollographql.apollo3.api.Optional<Int?>,
) : com.apollographql.apollo3.api.Mutation<UpdateLastWatchTimeMutation.Data> {
    data class Data(
        val updateLastWatchTime: UpdateLastWatchTime?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Each as* property mirrors one inline fragment in the document. __typename shows which
     * concrete type the server returned.
     */
    data class UpdateLastWatchTime(
        val __typename: String,
        val asUpdateWatchTimePayload: AsUpdateWatchTimePayload?,
        val asGenericError: AsGenericError?,
    )

    data class AsUpdateWatchTimePayload(
        val __typename: String,
        val success: Boolean,
    )

    data class AsGenericError(
        val __typename: String,
        val message: String,
        val error: String?,
    )

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String =
        "42842de1db4690e75d5ea9231799f650893ead413b13df1fcaa8d6bb975d7df8"

    override fun name(): String = "UpdateLastWatchTime"

    /**
     * $timestamp is declared as Int without !, so the server accepts it being absent or null.
     */
    override fun document(): String =
        """
        |mutation UpdateLastWatchTime(${'$'}videoId: ID!, ${'$'}timestamp: Int) { updateLastWatchTime(videoId: ${'$'}videoId, timestamp: ${'$'}timestamp) { __typename ... on UpdateWatchTimePayload { success } ... on GenericError { message error } } }
        """.trimMargin()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
        UpdateLastWatchTimeAdapter.obj(false)

    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("videoId")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, videoId)

        // For Absent, no key is written and the server sees no timestamp argument. Present(120)
        // writes "timestamp":120, and Present(null) writes "timestamp":null.
        if (timestamp is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("timestamp")
            // present() unwraps the Present value, and NullableIntAdapter then writes either the
            // Int or JSON null.
            com.apollographql.apollo3.api.NullableIntAdapter.present().toJson(writer, customScalarAdapters, timestamp)
        }
    }
}
