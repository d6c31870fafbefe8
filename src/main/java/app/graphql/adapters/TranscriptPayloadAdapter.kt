/*
 * Converts the target of a recent-activity entry between JSON and its Kotlin class; the target
 * holds a __typename and a video preview fragment. fromJson reads __typename, then rewinds and
 * lets VideoFragmentAdapter read the whole object again for the fragment. toJson writes __typename
 * and then the fragment's fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery
import app.folders.VideoFragmentAdapter

/**
 * Adapter used for reading/writing an [GetMultiWorkspaceRecentActivityVideosQuery.Target]
 */
object TranscriptPayloadAdapter : Adapter<GetMultiWorkspaceRecentActivityVideosQuery.Target> {

    /**
     * Only __typename is matched here; the fragment's fields are left for VideoFragmentAdapter.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMultiWorkspaceRecentActivityVideosQuery.Target {
        var typenameVal: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the object
        reader.rewind()
        reader.rewind()
        // The fragment is always read, with no type condition checked against the typename, unlike
        // the union adapters in this package.
        val videoPreviewData = VideoFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, so its !! throws if the first pass did not find it.
        return GetMultiWorkspaceRecentActivityVideosQuery.Target(
            __typename = typenameVal!!,
            fragments = GetMultiWorkspaceRecentActivityVideosQuery.Target.Fragments(
                videoPreviewData = videoPreviewData
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceRecentActivityVideosQuery.Target
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val fragments = value.fragments
        VideoFragmentAdapter.toJson(writer, customScalarAdapters, fragments.videoPreviewData)
    }
}
