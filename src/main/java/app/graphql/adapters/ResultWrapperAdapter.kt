/*
 * Reads and writes the regular-user video variant of the video query. The variant consists of its
 * typename plus one fragment whose fields are handled by VideoDetailsAdapter. Reading runs in two
 * passes over the same object: first the typename is picked out, then the reader is rewound so the
 * fragment reader sees every field from the start.
 */
package app.graphql.adapters

import app.folders.VideoDetailsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetVideoQuery

object ResultWrapperAdapter {
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
    )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.AsRegularUserVideo {
        var typename: String? = null
        var videoViewData: app.folders.VideoViewData?

        while (true) {
            // Only __typename is listed, so the loop ends at the first name that is not
            // __typename. The fragment pass below handles the other fields.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the start of the object
        reader.rewind()
        reader.rewind()
        // The reader here must support rewinding. The fragment result is required, because
        // Fragments takes it directly.
        videoViewData = VideoDetailsAdapter.readVideoDetails(reader, customScalarAdapters)

        return GetVideoQuery.AsRegularUserVideo(
            __typename = typename!!,
            fragments = GetVideoQuery.AsRegularUserVideo.Fragments(
                videoViewData = videoViewData
            )
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVideoQuery.AsRegularUserVideo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val fragments = value.fragments
        // The fragment fields are written into the same object right after __typename, not under a
        // nested key.
        VideoDetailsAdapter.writeVideoDetails(writer, customScalarAdapters, fragments.videoViewData)
    }
}
