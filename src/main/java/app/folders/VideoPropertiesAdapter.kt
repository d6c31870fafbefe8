/*
 * Reads and writes VideoPreviewData.Video_properties. The two recording enums go to
 * RecordingVersionAdapter and RecordingTypeAdapter, and width and height are handled as nullable
 * integers. The object is declared as Adapter<Any>, so fromJson returns the concrete type, toJson
 * must cast its argument, and callers such as VideoFragmentAdapter cast what obj returns.
 */
package app.folders

import app.apollo.adapters.RecordingTypeAdapter
import app.apollo.adapters.RecordingVersionAdapter
import app.graphql.RecordingType
import app.graphql.RecordingVersion
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes VideoPreviewData.Video_properties. Only __typename is required. The recording
 * fields and the dimensions may be absent or null.
 */
object VideoPropertiesAdapter : Adapter<Any>
{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VideoPreviewData.Video_properties
    {
        var typename: String? = null
        var recordingVersion: RecordingVersion? = null
        var recordingType: RecordingType? = null
        var width: Int? = null
        var height: Int? = null
        // Each matched key fills one local. The loop stops on the first result that is not 0 to 4,
        // after which only typename is forced with !!.
        loop@ while (true)
        {
            when (reader.selectName(RESPONSE_NAMES))
            {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() passes an explicit JSON null through as null instead of handing it to
                // the enum adapter. The result is typed Any? and is cast back.
                1 -> recordingVersion = RecordingVersionAdapter.nullable().fromJson(
                    reader,
                    customScalarAdapters
                ) as RecordingVersion?
                2 -> recordingType = RecordingTypeAdapter.nullable().fromJson(
                    reader,
                    customScalarAdapters
                ) as RecordingType?
                3 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return VideoPreviewData.Video_properties(
            typename!!,
            recordingVersion,
            recordingType,
            width,
            height
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any
    )
    {
        // This acts as a smart cast for the rest of the method. A value of any other type throws
        // ClassCastException here, before anything is written.
        value as VideoPreviewData.Video_properties
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Reading and writing must both use the snake_case keys in RESPONSE_NAMES.
        writer.name("recording_version")
        RecordingVersionAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.recording_version
        )
        writer.name("recording_type")
        RecordingTypeAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.recording_type
        )
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }

    /**
     * Positions match the fromJson branches 0 to 4 and the order in which toJson writes keys.
     */
    val RESPONSE_NAMES = listOf(
        "__typename",
        "recording_version",
        "recording_type",
        "width",
        "height"
    )
}
