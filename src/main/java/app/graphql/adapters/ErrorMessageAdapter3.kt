/*
 * Reads and writes the input-validation-error branch of the set-total-parts mutation result, which
 * carries __typename and message. fromJson loops over the response fields into two locals, and
 * toJson writes both keys in the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SetTotalPartsMutation

object ErrorMessageAdapter3: Adapter<SetTotalPartsMutation.AsInputValidationError> {
    internal val RESPONSE_NAMES = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SetTotalPartsMutation.AsInputValidationError {
        var typename: String? = null
        var message: String? = null
        // selectName skips fields that are not listed, and the loop ends once no listed field
        // remains.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are required, so a response lacking __typename or message makes the !! throw
        // instead of producing a partial error object.
        return SetTotalPartsMutation.AsInputValidationError(typename!!, message!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetTotalPartsMutation.AsInputValidationError,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
