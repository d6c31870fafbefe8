/*
 * Converts the top-level data of GetMultiWorkspaceRecentActivityVideosQuery, passing its single
 * currentUser field to CurrentUserGlobalAdapter.
 */
package app.graphql.adapters

import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CurrentUserAdapter : Adapter<GetMultiWorkspaceRecentActivityVideosQuery.Data> {
    val RESPONSE_NAMES = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMultiWorkspaceRecentActivityVideosQuery.Data {
        var currentUser: GetMultiWorkspaceRecentActivityVideosQuery.CurrentUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With obj(true), the nested adapter opens and closes the currentUser object
                // itself and buffers it first so it can be read again; nullable() turns a JSON
                // null into a null currentUser.
                0 -> currentUser = CurrentUserGlobalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If currentUser never appears, the loop ends with it still null and Data is built with
        // null.
        return GetMultiWorkspaceRecentActivityVideosQuery.Data(currentUser = currentUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMultiWorkspaceRecentActivityVideosQuery.Data) {
        writer.name("currentUser")
        CurrentUserGlobalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
}
