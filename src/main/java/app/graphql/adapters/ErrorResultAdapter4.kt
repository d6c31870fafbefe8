/*
 * Converts the AsGenericError inline fragment of CreateUploadCredentialsMutation2 between JSON and
 * its Kotlin class, working on the fields of an already opened object. fromJson fills three local
 * holders as selectName matches names and builds the result once no listed name remains. toJson
 * emits the fields in responseFields order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateUploadCredentialsMutation2

object ErrorResultAdapter4 : Adapter<CreateUploadCredentialsMutation2.AsGenericError> {
    /**
     * Here error comes before message, so index 1 is error and index 2 is message, unlike the
     * other GenericError adapters in this package.
     */
    val responseFields = listOf("__typename", "error", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadCredentialsMutation2.AsGenericError {
        var typename: String? = null
        var error: String? = null
        var message: String? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // message is required and error is not. Input with __typename and message but no
                // error yields error = null, while a missing message fails at message!!.
                2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return CreateUploadCredentialsMutation2.AsGenericError(
                    __typename = typename!!,
                    error = error,
                    message = message!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUploadCredentialsMutation2.AsGenericError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
