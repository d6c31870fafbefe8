/*
 * Parses a node of the multi-workspace watch-later query in two passes. It first scans for
 * __typename, then rewinds the reader and hands the whole object to VideoFragmentAdapter.readVideo
 * for the fragment fields. toJson mirrors this by writing __typename and then letting writeVideo
 * add the fragment's fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery
import app.folders.VideoFragmentAdapter

object FolderWrapperAdapter : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.Node> {
    internal val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMultiWorkspaceWatchLaterLoomsQuery.Node {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read again from the start of the object
        reader.rewind()
        reader.rewind()
        // Because the reader was moved back, readVideo sees every field, including __typename.
        // Rewinding works only if the caller has buffered this object.
        val videoPreviewData = VideoFragmentAdapter.readVideo(reader, customScalarAdapters)

        val fragments = GetMultiWorkspaceWatchLaterLoomsQuery.Node.Fragments(
            videoPreviewData = videoPreviewData
        )
        // __typename!! throws when the node has no __typename field.
        return GetMultiWorkspaceWatchLaterLoomsQuery.Node(
            __typename = __typename!!,
            fragments = fragments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMultiWorkspaceWatchLaterLoomsQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val videoPreviewData = value.fragments.videoPreviewData
        VideoFragmentAdapter.writeVideo(writer, customScalarAdapters, videoPreviewData)
    }
}
