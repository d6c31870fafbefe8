/*
 * Converts the recent-activity query data, whose single field viewerActivityHistory is a list in
 * which each entry may be null and is otherwise decoded by TargetWrapperAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetRecentActivityVideosQuery.Data
import com.rennonix.android.GetRecentActivityVideosQuery.ViewerActivityHistory

object ViewerActivityHistoryAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("viewerActivityHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _viewerActivityHistory: List<ViewerActivityHistory?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers apply in the order obj, nullable, list, so elements may be null but
                // the list itself may not.
                0 -> _viewerActivityHistory = TargetWrapperAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing viewerActivityHistory key fails at !! with NullPointerException; a list such
        // as [null, {...}] keeps its null entry.
        return Data(
            viewerActivityHistory = _viewerActivityHistory!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("viewerActivityHistory")
        TargetWrapperAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.viewerActivityHistory)
    }
}
