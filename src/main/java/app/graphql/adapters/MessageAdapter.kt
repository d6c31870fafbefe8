/*
 * Converts the GenericError branch of SetTotalPartsMutation, made of a __typename and an error
 * message, between JSON and the AsGenericError class. Both fields are plain strings read by
 * StringAdapter in whatever order they appear, and they are written back as __typename, then
 * message.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SetTotalPartsMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageAdapter : Adapter<SetTotalPartsMutation.AsGenericError> {
    val RESPONSE_NAMES = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SetTotalPartsMutation.AsGenericError {
        var message: String? = null
        var typename: String? = null
        while (true) {
            // Because the loop matches by name, message may come before __typename in the
            // response.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a response lacking either one throws at these !! checks.
        return SetTotalPartsMutation.AsGenericError(
            __typename = typename!!,
            message = message!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetTotalPartsMutation.AsGenericError,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
