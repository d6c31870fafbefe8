/*
 * Reads and writes Folder.Video, whose content is a VideoPreviewData fragment handled by
 * VideoFragmentAdapter. fromJson first scans the object only for __typename, then rewinds and lets
 * readVideo parse the whole object, so it needs a reader that can rewind. toJson writes __typename
 * and then everything writeVideo writes.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoRefAdapter: Adapter<Any>
{
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    )
    {
        value as Folder.Video
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.fragments.apply {
            VideoFragmentAdapter.writeVideo(writer, customScalarAdapters, videoPreviewData)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Folder.Video
    {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // readVideo requires __typename among its own fields, so it must start from the beginning
        // of the object rather than where the first scan stopped.
        reader.rewind()
        reader.rewind()

        val fragments = Folder.Video.Fragments(
            VideoFragmentAdapter.readVideo(reader, customScalarAdapters)
        )

        return Folder.Video(
            typename!!,
            fragments,
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
