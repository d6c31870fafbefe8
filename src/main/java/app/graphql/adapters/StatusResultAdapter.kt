/*
 * Converts the PrivateVideo branch of the raw CDN URL query to and from
 * GetRawCdnUrlQuery.AsPrivateVideo, reading __typename as a plain string and status through
 * VideoStatusAdapter.
 */
package app.graphql.adapters

import app.apollo.adapters.VideoStatusAdapter
import app.graphql.VideoStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.rennonix.android.GetRawCdnUrlQuery

/**
 * Maps the private-video branch of the raw CDN URL query, reading its __typename and status.
 */
object StatusResultAdapter : Adapter<GetRawCdnUrlQuery.AsPrivateVideo> {
    /**
     * In the when below, index 0 is __typename and index 1 is status.
     */
    val RESPONSE_NAMES = listOf("__typename", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRawCdnUrlQuery.AsPrivateVideo {
        var typename: String? = null
        var status: VideoStatus? = null
        // Keys may arrive in any order, and the loop ends when selectName returns -1 at the end of
        // the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() passes a JSON null status through as Kotlin null instead of handing
                // it to VideoStatusAdapter.
                1 -> status = VideoStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is required, and its !! throws NullPointerException when it is absent. A
        // missing status stays null.
        return GetRawCdnUrlQuery.AsPrivateVideo(
            __typename = typename!!,
            status = status
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRawCdnUrlQuery.AsPrivateVideo
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("status")
        VideoStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
}
