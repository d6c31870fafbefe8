/*
 * Reads and writes the top-level data of the remove-from-watch-later mutation: a single nullable
 * removeVideoFromWatchLaterList field that RemoveFromWatchLaterPayloadAdapter decodes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.RemoveVideoFromWatchLaterMutation.Data
import com.rennonix.android.RemoveVideoFromWatchLaterMutation.RemoveVideoFromWatchLaterList

object RemoveVideoFromWatchLaterAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("removeVideoFromWatchLaterList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _removeVideoFromWatchLaterList: RemoveVideoFromWatchLaterList? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before decoding, which the payload adapter
                // needs because it rewinds after reading __typename; JSON null gives Kotlin null.
                0 -> _removeVideoFromWatchLaterList = RemoveFromWatchLaterPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key also leaves the field null.
        return Data(
            removeVideoFromWatchLaterList = _removeVideoFromWatchLaterList
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("removeVideoFromWatchLaterList")
        // Writing uses the same buffered, nullable wrapper as reading, so a null field is written
        // as JSON null.
        RemoveFromWatchLaterPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.removeVideoFromWatchLaterList)
    }
}
