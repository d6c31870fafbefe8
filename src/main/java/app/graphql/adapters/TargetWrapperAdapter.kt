/*
 * Converts one viewer activity history entry of GetRecentActivityVideosQuery, whose only field is
 * a nullable target. The target goes through TargetAdapter2 wrapped by obj(true), which buffers
 * the object so TargetAdapter2 can rewind and read it twice. It is also wrapped by nullable(),
 * which maps a JSON null to a null target.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetRecentActivityVideosQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TargetWrapperAdapter : Adapter<GetRecentActivityVideosQuery.ViewerActivityHistory> {
    val RESPONSE_NAMES = listOf("target")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRecentActivityVideosQuery.ViewerActivityHistory {
        var target: GetRecentActivityVideosQuery.Target? = null
        while (true) {
            // If target is never matched, the history entry is built with a null target.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> target =
                    TargetAdapter2.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetRecentActivityVideosQuery.ViewerActivityHistory(
            target = target
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentActivityVideosQuery.ViewerActivityHistory
    ) {
        writer.name("target")
        TargetAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.target)
    }
}
