/*
 * Converts a node of the looms query, made of a typename and a video preview fragment, between
 * JSON and Kotlin. Reading makes two passes over one object: the first takes __typename, and then
 * the reader is rewound so VideoFragmentAdapter reads the fragment from the first field. Writing
 * puts the typename first and then the fragment's fields into that same object.
 */
package app.graphql.adapters

import app.folders.VideoFragmentAdapter
import app.folders.VideoPreviewData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetLoomsQuery

object ViewerContainerAdapter : Adapter<GetLoomsQuery.Node> {
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoomsQuery.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val fragments = value.fragments
        // The fragment's fields go straight into the current object, not under a nested key,
        // matching how they are read back.
        VideoFragmentAdapter.writeVideo(writer, customScalarAdapters, fragments.videoPreviewData)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.Node {
        var typename: String? = null

        var videoPreviewData: VideoPreviewData?

        while (true) {
            // Only __typename is matched, so any other name ends this first pass, and those fields
            // are left for the fragment reader.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the start of the object
        reader.rewind()
        reader.rewind()
        // The reader in use has to support rewind for this second pass. The fragment value is
        // required, since Fragments receives it directly.
        videoPreviewData = VideoFragmentAdapter.readVideo(reader, customScalarAdapters)

        // A node without __typename throws a NullPointerException through the non-null assertion.
        return GetLoomsQuery.Node(
            __typename = typename!!,
            fragments = GetLoomsQuery.Node.Fragments(
                videoPreviewData = videoPreviewData
            )
        )
    }
}
