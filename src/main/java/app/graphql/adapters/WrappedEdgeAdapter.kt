/*
 * Reads and writes the renamed video of UpdateVideoNameMutation by splitting one JSON object
 * between two readers. This adapter takes __typename, then rewinds and gives the whole object to
 * VideoDetailsAdapter for the fragment's fields. Writing keeps the same order, so __typename and
 * the fragment's fields end up side by side in one object.
 */
package app.graphql.adapters

import app.folders.VideoDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateVideoNameMutation

/**
 * The renamed video of UpdateVideoName: __typename plus the video details fragment, whose fields
 * share the same object.
 */
object WrappedEdgeAdapter : Adapter<UpdateVideoNameMutation.Video> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateVideoNameMutation.Video {
        var typename: String? = null
        while (true) {
            // Any result other than 0 ends the loop. Fields this loop did not read are still seen
            // by the fragment reader after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the start of the same object, which obj(true) has buffered.
        reader.rewind()
        val videoViewData = VideoDetailsAdapter.readVideoDetails(reader, customScalarAdapters)
        // typename!! throws NullPointerException when no __typename was read before the loop
        // ended.
        return UpdateVideoNameMutation.Video(
            __typename = typename!!,
            fragments = UpdateVideoNameMutation.Video.Fragments(videoViewData = videoViewData)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateVideoNameMutation.Video
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Neither call opens or closes an object, so the caller must have opened it.
        VideoDetailsAdapter.writeVideoDetails(writer, customScalarAdapters, value.fragments.videoViewData)
    }
}
