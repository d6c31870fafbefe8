/*
 * Converts the data root of GetLoomsQuery to and from JSON, and hands the one videos field to
 * LoomsResponseAdapter, wrapped to buffer the object and to accept null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetLoomsQuery

/**
 * Data root of GetLoomsQuery, holding the single nullable videos field.
 */
object VideosDataAdapter : Adapter<GetLoomsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("videos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.Data {
        var videos: GetLoomsQuery.Videos1? = null

        while (true) {
            // Index 0 means the next name is videos. Any other result ends the loop, and videos
            // stays null if it never appeared.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> videos = LoomsResponseAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetLoomsQuery.Data(videos = videos)
    }

    /**
     * Writes only the field and never opens or closes an object, so the caller must already be
     * inside one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoomsQuery.Data) {
        writer.name("videos")
        LoomsResponseAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.videos)
    }
}
