/*
 * Converts the data of the add-to-watch-later mutation between JSON and its Kotlin class, which
 * holds one nullable field. toJson writes that field's name and hands the value to
 * ResultUnionAdapter. fromJson reads names until one outside the list ends the loop, then builds
 * the data object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.AddVideoToWatchLaterMutation

object AddVideoToWatchLaterListAdapter : Adapter<AddVideoToWatchLaterMutation.AddVideoToWatchLaterData> {
    val RESPONSE_FIELDS: List<String> = listOf(
        "addVideoToWatchLaterList",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddVideoToWatchLaterMutation.AddVideoToWatchLaterData) {
        writer.name("addVideoToWatchLaterList")
        // obj(true) opens and closes the nested JSON object and buffers it for the wrapped
        // adapter, and nullable() writes JSON null for a null value.
        ResultUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.addVideoToWatchLaterList)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddVideoToWatchLaterMutation.AddVideoToWatchLaterData {
        var addVideoToWatchLaterList: AddVideoToWatchLaterMutation.AddVideoToWatchLaterList? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // If the response never names this field, it stays null in the result instead of
                // failing.
                0 -> addVideoToWatchLaterList = ResultUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AddVideoToWatchLaterMutation.AddVideoToWatchLaterData(
            addVideoToWatchLaterList = addVideoToWatchLaterList
        )
    }
}
