/*
 * Reads and writes the data object of MultiWorkplacePaginatedNotificationsListQuery, whose only
 * field is currentUser. In both directions that field goes through ErrorUnionAdapter, wrapped as a
 * buffered, nullable object, so a JSON null maps to a null currentUser and back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentUserDataAdapter : Adapter<MultiWorkplacePaginatedNotificationsListQuery.Data> {
    val RESPONSE_NAMES = listOf("currentUser")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MultiWorkplacePaginatedNotificationsListQuery.Data {
        var currentUser: MultiWorkplacePaginatedNotificationsListQuery.CurrentUser? = null
        while (true) {
            // If currentUser never appears, the variable stays null and the data is still built
            // without an error.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currentUser =
                    ErrorUnionAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return MultiWorkplacePaginatedNotificationsListQuery.Data(currentUser)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MultiWorkplacePaginatedNotificationsListQuery.Data
    ) {
        // Only the field name and value are written here; the enclosing braces come from whatever
        // adapter wraps this one.
        writer.name("currentUser")
        ErrorUnionAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.currentUser)
    }
}
