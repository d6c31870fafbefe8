/*
 * Maps the generic-error branch of the UpdateLastWatchTimeMutation result to and from JSON.
 * fromJson collects three keys from an object the caller has already opened, and toJson writes
 * them back in list order without opening or closing the object.
 */
package app.graphql.adapters

import com.rennonix.android.UpdateLastWatchTimeMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ErrorResultAdapter5 : Adapter<UpdateLastWatchTimeMutation.AsGenericError> {
    val RESPONSE_NAMES = listOf("__typename", "message", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLastWatchTimeMutation.AsGenericError {
        var __typename: String? = null
        var message: String? = null
        var error: String? = null

        while (true) {
            // Keys may arrive in any order, because selectName returns each key's list index; once
            // it reports no further listed field, the else branch leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename and message are required and throw NullPointerException when absent, while
        // error may be missing or null.
        return UpdateLastWatchTimeMutation.AsGenericError(
            __typename = __typename!!,
            message = message!!,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLastWatchTimeMutation.AsGenericError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("error")
        // A null error is written as JSON null rather than skipped.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
}
