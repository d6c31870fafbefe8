package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.ActivityHistoryQuery

/**
 * Fields of the CurrentUserGlobal inline fragment. CurrentUserGlobalAdapter rewinds the reader to
 * the start of the object before calling fromJson.
 */
object ActivityHistoryAdapter : Adapter<ActivityHistoryQuery.AsCurrentUserGlobal> {
    val responseFields = listOf("__typename", "activityHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityHistoryQuery.AsCurrentUserGlobal {
        var typename: String? = null
        var activityHistory: ArrayList<*>? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each element is a non-null object read by TargetAdapter. If the list is absent
                // or null, the !! check below throws NullPointerException.
                1 -> activityHistory = TargetAdapter.obj(false).list()
                    .fromJson(reader, customScalarAdapters) as ArrayList<*>
                else -> return ActivityHistoryQuery.AsCurrentUserGlobal(
                    typename = typename!!,
                    activityHistory = activityHistory!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityHistoryQuery.AsCurrentUserGlobal) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("activityHistory")
        TargetAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.activityHistory)
    }
}
