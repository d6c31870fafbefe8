/*
 * Converts GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError, a __typename plus a message
 * string, between its object form and JSON. fromJson reads the known names in whatever order they
 * arrive and stops when selectName returns anything but 0 or 1. toJson writes the two strings in
 * list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MessageResultAdapter2 : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError> {
    /**
     * Branch 0 reads __typename and branch 1 reads message, so reordering this list would swap
     * them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError {
        var __typename: String? = null
        var message: String? = null
        // Field order in the JSON does not matter; each known name is matched by its index.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both strings must have been read, or !! throws NullPointerException.
        return GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError(__typename!!, message!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError,
    ) {
        // No beginObject call is made here; the fields go into whatever object the caller has
        // opened.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
