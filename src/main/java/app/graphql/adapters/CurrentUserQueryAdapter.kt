/*
 * Converts the data object of GetMultiWorkspaceWatchLaterLoomsQuery, which holds just currentUser,
 * between JSON and Kotlin. The field's value is delegated to MutationResultAdapter under
 * obj(true).nullable(), so the nested object is buffered for rewinding and a JSON null becomes a
 * null currentUser.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentUserQueryAdapter : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.Data> {
    val RESPONSE_NAMES = listOf("currentUser")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMultiWorkspaceWatchLaterLoomsQuery.Data {
        var currentUser: GetMultiWorkspaceWatchLaterLoomsQuery.CurrentUser? = null
        while (true) {
            // Any selectName result other than 0 ends the loop; a missing currentUser leaves the
            // field null with no error.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currentUser =
                    MutationResultAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetMultiWorkspaceWatchLaterLoomsQuery.Data(currentUser)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceWatchLaterLoomsQuery.Data
    ) {
        writer.name("currentUser")
        MutationResultAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.currentUser)
    }
}
