/*
 * Converts the AsGenericError inline fragment of FetchVideoTranscriptQuery between JSON and its
 * Kotlin class. Both methods work on the fields of an object the caller has already opened.
 * fromJson stores each matched field in a nullable local and builds the result when selectName
 * finds no further listed name. toJson writes the fields back in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.FetchVideoTranscriptQuery

object MessageErrorResultAdapter : Adapter<FetchVideoTranscriptQuery.AsGenericError> {
    /**
     * Index order is 0 __typename, 1 message, 2 error; reordering this list means reordering the
     * when branches to match.
     */
    val responseFields = listOf("__typename", "message", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVideoTranscriptQuery.AsGenericError {
        var typename: String? = null
        var message: String? = null
        var error: String? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only error may be absent or null; a response that lacks message ends in a
                // NullPointerException at message!!.
                2 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return FetchVideoTranscriptQuery.AsGenericError(
                    __typename = typename!!,
                    message = message!!,
                    error = error
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVideoTranscriptQuery.AsGenericError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
}
