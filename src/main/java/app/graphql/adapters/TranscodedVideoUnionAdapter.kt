/*
 * Reads the video union of the transcoded URL query in two passes over one buffered object. The
 * first pass picks out only __typename. Then, for each variant whose single possible type equals
 * that name, the reader is rewound to the start of the object and the variant's adapter reads it
 * again in full. The three type names differ, so at most one variant is filled, and an
 * unrecognized __typename leaves all three null. toJson writes __typename and then the fields of
 * whichever variants are present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.rennonix.android.GetTranscodedVideoUrlQuery

/**
 * Reads the video union of the transcoded URL query: __typename first, then each of
 * RegularUserVideo, PrivateVideo and VideoPasswordMissingOrIncorrect whose type condition matches,
 * from the same buffered object.
 */
object TranscodedVideoUnionAdapter : Adapter<GetTranscodedVideoUrlQuery.Video> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTranscodedVideoUrlQuery.Video {
        var typename: String? = null
        while (true) {
            // Every other key is skipped in this pass, and the variant adapters read those keys
            // after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no variant can be chosen, so the read fails here instead of returning
        // an empty union.
        if (typename == null) throw IllegalStateException("__typename was not found")

        val adapterContext = customScalarAdapters.adapterContext
        var asRegularUserVideo: GetTranscodedVideoUrlQuery.AsRegularUserVideo? = null
        if (possibleTypes("RegularUserVideo").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            // rewind needs a buffered reader, so this adapter relies on the object having been
            // buffered first, as obj(true) does.
            reader.rewind()
            asRegularUserVideo = TranscodedUrlAdapter.fromJson(reader, customScalarAdapters)
        }
        var asPrivateVideo: GetTranscodedVideoUrlQuery.AsPrivateVideo? = null
        // For example, with __typename "PrivateVideo" only this check is true, so asPrivateVideo
        // comes from StatusAdapter and the other two stay null.
        if (possibleTypes("PrivateVideo").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            asPrivateVideo = StatusAdapter.fromJson(reader, customScalarAdapters)
        }
        var asVideoPasswordMissingOrIncorrect: GetTranscodedVideoUrlQuery.AsVideoPasswordMissingOrIncorrect? = null
        if (possibleTypes("VideoPasswordMissingOrIncorrect").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            asVideoPasswordMissingOrIncorrect = IdentifiedObjectAdapter.fromJson(reader, customScalarAdapters)
        }

        return GetTranscodedVideoUrlQuery.Video(
            __typename = typename,
            asRegularUserVideo = asRegularUserVideo,
            asPrivateVideo = asPrivateVideo,
            asVideoPasswordMissingOrIncorrect = asVideoPasswordMissingOrIncorrect
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTranscodedVideoUrlQuery.Video
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.asRegularUserVideo?.let { TranscodedUrlAdapter.toJson(writer, customScalarAdapters, it) }
        value.asPrivateVideo?.let { StatusAdapter.toJson(writer, customScalarAdapters, it) }
        value.asVideoPasswordMissingOrIncorrect?.let { IdentifiedObjectAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
