/*
 * Reads and writes RemoveVideoFromWatchLaterMutation.AsUserNotAuthorizedError, a value made of a
 * __typename and a message string. fromJson loops over the object's names and stores each known
 * one. toJson emits the same two names in a fixed order into the enclosing object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.RemoveVideoFromWatchLaterMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MessageErrorResultAdapter2 : Adapter<RemoveVideoFromWatchLaterMutation.AsUserNotAuthorizedError> {
    /**
     * Order matters: selectName returns 0 for __typename and 1 for message.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RemoveVideoFromWatchLaterMutation.AsUserNotAuthorizedError {
        var __typename: String? = null
        var message: String? = null
        // The loop stops at the first result other than 0 or 1; if a name comes twice, the later
        // value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename or message makes !! throw NullPointerException, so both must be
        // present.
        return RemoveVideoFromWatchLaterMutation.AsUserNotAuthorizedError(__typename!!, message!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: RemoveVideoFromWatchLaterMutation.AsUserNotAuthorizedError,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
