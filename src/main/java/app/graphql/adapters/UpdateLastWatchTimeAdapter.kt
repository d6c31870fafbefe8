/*
 * Reads and writes the data of the last-watch-time mutation. Its single updateLastWatchTime field
 * is an optional object handled by UpdateWatchTimeResultAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateLastWatchTimeMutation

/**
 * Adapter used for reading/writing an [UpdateLastWatchTimeMutation.Data]
 */
object UpdateLastWatchTimeAdapter : Adapter<UpdateLastWatchTimeMutation.Data> {

    val RESPONSE_NAMES = listOf("updateLastWatchTime")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLastWatchTimeMutation.Data {
        var updateLastWatchTimeVal: UpdateLastWatchTimeMutation.UpdateLastWatchTime? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object for the inner adapter, and nullable() turns
                // a JSON null into null without calling that adapter.
                0 -> updateLastWatchTimeVal =
                    UpdateWatchTimeResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The value is passed without !!, so both a null field and a missing field give data with
        // a null result.
        return UpdateLastWatchTimeMutation.Data(updateLastWatchTime = updateLastWatchTimeVal)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLastWatchTimeMutation.Data
    ) {
        writer.name("updateLastWatchTime")
        // Writing uses the same wrapped adapter as reading, so a null result is written as JSON
        // null.
        UpdateWatchTimeResultAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.updateLastWatchTime
        )
    }
}
