/*
 * Converts the GenericError result of the play-segment update mutation to and from
 * UpdateVideoPlaySegmentMutation.AsGenericError. fromJson collects three keys in whatever order
 * they arrive and then checks the two required ones. toJson writes all three back in a fixed
 * order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.UpdateVideoPlaySegmentMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the GenericError variant of the play-segment update mutation: a required __typename and
 * message, and an optional error.
 */
object ErrorResultAdapter3 : Adapter<UpdateVideoPlaySegmentMutation.AsGenericError> {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches below map those
     * numbers to fields, so the order matters.
     */
    val RESPONSE_NAMES = listOf("__typename", "message", "error")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateVideoPlaySegmentMutation.AsGenericError {
        var __typename: String? = null
        var message: String? = null
        var error: String? = null

        // For the input {"message":"m","__typename":"GenericError"}, the loop sets message, then
        // __typename, then gets -1, leaving error null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename or message fails here with NullPointerException from !!, while a
        // missing error is allowed.
        return UpdateVideoPlaySegmentMutation.AsGenericError(
            __typename = __typename!!,
            message = message!!,
            error = error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateVideoPlaySegmentMutation.AsGenericError
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

        // error is always written, as JSON null when absent, so the output has the same three keys
        // every time.
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
}
