/*
 * Converts the not-authorized error variant of the upload-credentials result between JSON and its
 * Kotlin class, reading __typename and message by name and writing them back in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateUploadCredentialsMutation2

/**
 * Adapter used for reading/writing an [CreateUploadCredentialsMutation2.AsUserNotAuthorizedError]
 */
object ErrorAdapter : Adapter<CreateUploadCredentialsMutation2.AsUserNotAuthorizedError> {

    /**
     * Index 0 is __typename and index 1 is message; the branches in fromJson depend on this order.
     */
    val RESPONSE_NAMES = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateUploadCredentialsMutation2.AsUserNotAuthorizedError {
        var typenameVal: String? = null
        var messageVal: String? = null
        // Reads fields until selectName returns something other than 0 or 1, so the two fields may
        // arrive in either order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> messageVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either was not in the response, its !! throws a
        // NullPointerException.
        return CreateUploadCredentialsMutation2.AsUserNotAuthorizedError(
            __typename = typenameVal!!,
            message = messageVal!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateUploadCredentialsMutation2.AsUserNotAuthorizedError
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
