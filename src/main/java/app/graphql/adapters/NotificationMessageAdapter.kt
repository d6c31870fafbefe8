/*
 * Reads and writes the fields of an error-typed notification result, which are a typename and a
 * message. Only the field contents are handled. The enclosing object's braces belong to whoever
 * calls read or write, and read must see the whole object to fill both required values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.PaginatedNotificationsListQuery

object NotificationMessageAdapter {
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
        "message",
    )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedNotificationsListQuery.AsError {
        var typename: String? = null
        var message: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required here: if either key is missing from the object, the non-null
        // assertion throws a NullPointerException.
        return PaginatedNotificationsListQuery.AsError(typename!!, message!!)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedNotificationsListQuery.AsError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
