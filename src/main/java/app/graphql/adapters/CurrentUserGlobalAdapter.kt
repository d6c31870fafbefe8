/*
 * Reads and writes the current user object of GetMultiWorkspaceRecentActivityVideosQuery, whose
 * shape depends on its __typename. fromJson first scans for __typename. Only when that value is
 * CurrentUserGlobal does it rewind to the start of the object and let ActivityHistoryAdapter parse
 * the same fields again into asCurrentUserGlobal. Any other typename yields a CurrentUser with
 * asCurrentUserGlobal left null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object CurrentUserGlobalAdapter : Adapter<GetMultiWorkspaceRecentActivityVideosQuery.CurrentUser> {
    val responseFields = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMultiWorkspaceRecentActivityVideosQuery.CurrentUser {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseFields)) {
                // The loop stops at the first result other than 0, so only __typename is consumed
                // here; the other fields are read after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val typeAdapters = customScalarAdapters.adapterContext
        var asCurrentUserGlobal: GetMultiWorkspaceRecentActivityVideosQuery.AsCurrentUserGlobal? = null
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // Read the inline fragment only when the typename matches its type condition
        val typeCond0 = possibleTypes("CurrentUserGlobal")
        if (typeCond0.evaluate(typeAdapters.variables(), typename, typeAdapters, null)) {
            // rewind needs a reader that holds this object in a buffer, as obj(true) provides.
            // ActivityHistoryAdapter then sees __typename and activityHistory from the start.
            reader.rewind()
            asCurrentUserGlobal = ActivityHistoryAdapter.fromJson(reader, customScalarAdapters)
        }

        return GetMultiWorkspaceRecentActivityVideosQuery.CurrentUser(
            __typename = typename,
            asCurrentUserGlobal = asCurrentUserGlobal
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMultiWorkspaceRecentActivityVideosQuery.CurrentUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.asCurrentUserGlobal?.let { asCurrentUserGlobal ->
            ActivityHistoryAdapter.toJson(writer, customScalarAdapters, asCurrentUserGlobal)
        }
    }
}
