/*
 * Maps the not-authorized error case of GetMultiWorkspaceWatchLaterLoomsQuery to and from JSON as
 * two string fields, __typename and message. fromJson reads names in any order until selectName
 * gives an index outside RESPONSE_NAMES, then builds the value. toJson writes the two fields in
 * list order into an object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MessageErrorAdapter : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.AsUserNotAuthorizedError> {
    /**
     * Index 0 is __typename and index 1 is message, matching the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetMultiWorkspaceWatchLaterLoomsQuery.AsUserNotAuthorizedError {
        var __typename: String? = null
        var message: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required: if either was absent, the !! throws NullPointerException
        // instead of building a partial error.
        return GetMultiWorkspaceWatchLaterLoomsQuery.AsUserNotAuthorizedError(__typename!!, message!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetMultiWorkspaceWatchLaterLoomsQuery.AsUserNotAuthorizedError,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
