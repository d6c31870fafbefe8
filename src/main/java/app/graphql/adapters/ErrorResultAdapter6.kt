/*
 * Reads and writes the GenericError branch of the remove-from-watch-later result, a flat object
 * with the fields __typename and message. fromJson collects both strings in one pass, in whatever
 * order they arrive. toJson emits them in the fixed order __typename, then message.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.RemoveVideoFromWatchLaterMutation

public object ErrorResultAdapter6 : Adapter<RemoveVideoFromWatchLaterMutation.AsGenericError> {
    /**
     * selectName returns an index into this list, so 0 means __typename and 1 means message.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveVideoFromWatchLaterMutation.AsGenericError {
        var __typename: String? = null
        var message: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either key is absent, the !! throws NullPointerException
        // and no partial error is built.
        return RemoveVideoFromWatchLaterMutation.AsGenericError(
            __typename = __typename!!,
            message = message!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveVideoFromWatchLaterMutation.AsGenericError
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
