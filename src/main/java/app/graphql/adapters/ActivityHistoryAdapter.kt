/*
 * Converts the AsCurrentUserGlobal inline fragment of GetMultiWorkspaceRecentActivityVideosQuery
 * between JSON and its Kotlin class. CurrentUserGlobalAdapter calls fromJson after rewinding to
 * the start of the current user object, and calls toJson after writing __typename itself. Both
 * methods work only on the fields of an object that is already open; neither one opens or closes
 * it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery

object ActivityHistoryAdapter : Adapter<GetMultiWorkspaceRecentActivityVideosQuery.AsCurrentUserGlobal> {
    /**
     * Positions in this list are the indices selectName returns, so branch 0 is __typename and
     * branch 1 is activityHistory.
     */
    val responseFields = listOf("__typename", "activityHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMultiWorkspaceRecentActivityVideosQuery.AsCurrentUserGlobal {
        var typename: String? = null
        var activityHistory: List<GetMultiWorkspaceRecentActivityVideosQuery.ActivityHistory>? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Neither the list nor its elements are wrapped in nullable(), and TargetAdapter
                // reads each element inside its own object.
                1 -> activityHistory = TargetAdapter.obj(false).list()
                    .fromJson(reader, customScalarAdapters)
                else -> return GetMultiWorkspaceRecentActivityVideosQuery.AsCurrentUserGlobal(
                    __typename = typename!!,
                    activityHistory = activityHistory!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMultiWorkspaceRecentActivityVideosQuery.AsCurrentUserGlobal) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("activityHistory")
        TargetAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.activityHistory)
    }
}
