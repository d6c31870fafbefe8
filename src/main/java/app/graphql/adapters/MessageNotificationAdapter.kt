/*
 * Handles the AsError case of MultiWorkplacePaginatedNotificationsListQuery, which carries only a
 * __typename and a message, both non-null strings. fromJson gathers the two strings by their index
 * in RESPONSE_NAMES and builds the value once selectName reports no further known name. toJson
 * writes them back under the same names.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MessageNotificationAdapter :
    Adapter<MultiWorkplacePaginatedNotificationsListQuery.AsError> {
    /**
     * The list position is the index the when below matches: 0 for __typename, 1 for message.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MultiWorkplacePaginatedNotificationsListQuery.AsError {
        var __typename: String? = null
        var message: String? = null
        // Each pass stores one field; any index other than 0 or 1 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent __typename or message makes !! throw NullPointerException rather than
        // returning an error value with empty parts.
        return MultiWorkplacePaginatedNotificationsListQuery.AsError(__typename!!, message!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MultiWorkplacePaginatedNotificationsListQuery.AsError,
    ) {
        // Names are written inside an object the caller has already begun, in the same order as
        // RESPONSE_NAMES.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
