/*
 * Converts the AsGenericError inline fragment of VerifyUserEmailFromTokenMutation between JSON and
 * its Kotlin class. fromJson collects fields by index until selectName reports no more listed
 * names, then builds the result. toJson writes the three fields in the same order, inside an
 * object the caller opens and closes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.VerifyUserEmailFromTokenMutation

object ErrorMessageResultAdapter2 : Adapter<VerifyUserEmailFromTokenMutation.AsGenericError> {
    /**
     * The list order fixes the when branches: 0 is __typename, 1 is message and 2 is error.
     */
    val responseFields = listOf("__typename", "message", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyUserEmailFromTokenMutation.AsGenericError {
        var typename: String? = null
        var message: String? = null
        var error: String? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only error is optional. For {"__typename":"T","message":"m"} the result has
                // error = null, while a missing message makes message!! throw
                // NullPointerException.
                2 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VerifyUserEmailFromTokenMutation.AsGenericError(
                    __typename = typename!!,
                    message = message!!,
                    error = error
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyUserEmailFromTokenMutation.AsGenericError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
}
