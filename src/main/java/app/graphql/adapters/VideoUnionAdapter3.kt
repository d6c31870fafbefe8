/*
 * Reads and writes the video union of GetRawCdnUrlQuery, whose content depends on __typename.
 * fromJson first reads only __typename, then checks it against RegularUserVideo, PrivateVideo and
 * VideoPasswordMissingOrIncorrect in turn. On a match it rewinds to the start of the object and
 * hands the object to that inline fragment's adapter. toJson writes __typename and then whichever
 * fragment values are present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetRawCdnUrlQuery

object VideoUnionAdapter3 : Adapter<GetRawCdnUrlQuery.Video> {
    val responseFields = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRawCdnUrlQuery.Video {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseFields)) {
                // The loop ends at the first name other than __typename, leaving the rest of the
                // object for the fragment adapters after a rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val typeAdapters = customScalarAdapters.adapterContext
        var asRegularUserVideo: GetRawCdnUrlQuery.AsRegularUserVideo? = null
        var asPrivateVideo: GetRawCdnUrlQuery.AsPrivateVideo? = null
        var asVideoPasswordMissingOrIncorrect: GetRawCdnUrlQuery.AsVideoPasswordMissingOrIncorrect? = null
        if (typename == null) {
            // Without __typename no fragment can be chosen, so parsing stops here instead of
            // returning a video with every fragment null.
            throw IllegalStateException("__typename was not found")
        }

        // Each inline fragment is read from the start of the object when its type condition matches
        val typeCond0 = possibleTypes("RegularUserVideo")
        // The three checks are independent ifs, but each one names a single type, so a given
        // typename matches at most one. For example, PrivateVideo fills only asPrivateVideo, and
        // an unlisted typename leaves all three null.
        if (typeCond0.evaluate(typeAdapters.variables(), typename, typeAdapters, null)) {
            // rewind needs a reader that holds this object in a buffer, as obj(true) gives. The
            // fragment adapter then reads __typename and its own fields from the start.
            reader.rewind()
            asRegularUserVideo = CdnUrlAdapter.fromJson(reader, customScalarAdapters)
        }

        val typeCond1 = possibleTypes("PrivateVideo")
        if (typeCond1.evaluate(typeAdapters.variables(), typename, typeAdapters, null)) {
            reader.rewind()
            asPrivateVideo = StatusResultAdapter.fromJson(reader, customScalarAdapters)
        }

        val typeCond2 = possibleTypes("VideoPasswordMissingOrIncorrect")
        if (typeCond2.evaluate(typeAdapters.variables(), typename, typeAdapters, null)) {
            reader.rewind()
            asVideoPasswordMissingOrIncorrect = IdTypenameAdapter.fromJson(reader, customScalarAdapters)
        }

        return GetRawCdnUrlQuery.Video(
            __typename = typename,
            asRegularUserVideo = asRegularUserVideo,
            asPrivateVideo = asPrivateVideo,
            asVideoPasswordMissingOrIncorrect = asVideoPasswordMissingOrIncorrect
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRawCdnUrlQuery.Video) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.asRegularUserVideo?.let { asRegularUserVideo ->
            CdnUrlAdapter.toJson(writer, customScalarAdapters, asRegularUserVideo)
        }
        value.asPrivateVideo?.let { asPrivateVideo ->
            StatusResultAdapter.toJson(writer, customScalarAdapters, asPrivateVideo)
        }
        value.asVideoPasswordMissingOrIncorrect?.let { asVideoPasswordMissingOrIncorrect ->
            IdTypenameAdapter.toJson(writer, customScalarAdapters, asVideoPasswordMissingOrIncorrect)
        }
    }
}
