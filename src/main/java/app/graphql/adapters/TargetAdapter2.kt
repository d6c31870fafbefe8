/*
 * Handles the target of a recent activity entry in GetRecentActivityVideosQuery: its __typename
 * and a videoPreviewData fragment read by VideoFragmentAdapter. Parsing makes two passes over one
 * object, first for the type name and then, after rewinding, for the fragment. Writing emits
 * __typename followed by the fragment's fields in the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetRecentActivityVideosQuery
import app.folders.VideoFragmentAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TargetAdapter2 : Adapter<GetRecentActivityVideosQuery.Target> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRecentActivityVideosQuery.Target {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // TargetWrapperAdapter calls this through obj(true), which buffers the object so the
        // reader can go back to its start here.
        reader.rewind()
        reader.rewind()
        val videoPreviewData = VideoFragmentAdapter.fromJson(reader, customScalarAdapters)
        val fragments = GetRecentActivityVideosQuery.Target.Fragments(
            videoPreviewData = videoPreviewData
        )
        // typename!! throws if the object had no __typename.
        return GetRecentActivityVideosQuery.Target(
            __typename = typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentActivityVideosQuery.Target
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val fragments = value.fragments
        VideoFragmentAdapter.RESPONSE_NAMES
        VideoFragmentAdapter.toJson(writer, customScalarAdapters, fragments.videoPreviewData)
    }
}
