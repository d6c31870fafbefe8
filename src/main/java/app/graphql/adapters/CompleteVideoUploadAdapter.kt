/*
 * Converts the CompleteVideoFileUpload mutation response between JSON and its data classes. The
 * outer adapter reads the one data field and passes its object to the inner adapter, wrapped in
 * obj(true) so the object is buffered and may be null. The inner adapter first reads __typename,
 * then rewinds and lets VideoFragmentAdapter read the same object as the fragment.
 */
package app.graphql.adapters

import app.folders.VideoFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CompleteVideoFileUploadMutation

/**
 * Data root of CompleteVideoFileUploadMutation, holding the single nullable completeVideoFileUpload
 * field.
 */
object CompleteVideoUploadAdapter : Adapter<CompleteVideoFileUploadMutation.Data> {
    /**
     * These are the field names selectName matches against; a result of 0 means
     * completeVideoFileUpload.
     */
    val RESPONSE_NAMES: List<String> = listOf("completeVideoFileUpload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoFileUploadMutation.Data {
        var completeVideoFileUpload: CompleteVideoFileUploadMutation.CompleteVideoFileUpload? = null

        // The loop runs until selectName yields no listed name. A JSON null for the field is read
        // as null through nullable().
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object so the fragment reader can rewind over it.
                0 -> completeVideoFileUpload = CompleteVideoFileUploadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CompleteVideoFileUploadMutation.Data(completeVideoFileUpload = completeVideoFileUpload)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteVideoFileUploadMutation.Data) {
        writer.name("completeVideoFileUpload")
        // The field name is written even when the value is null, and nullable() then writes a JSON
        // null.
        CompleteVideoFileUploadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.completeVideoFileUpload)
    }
}

/**
 * Reads __typename, then rewinds and reads the same object again as the videoPreviewData fragment.
 */
object CompleteVideoFileUploadAdapter : Adapter<CompleteVideoFileUploadMutation.CompleteVideoFileUpload> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoFileUploadMutation.CompleteVideoFileUpload {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response object without __typename fails here, before the fragment is read.
        if (typename == null) throw IllegalStateException("__typename was not found")

        // Rewinding goes back to the start of the object, so the fragment reader sees every field,
        // including those passed over while looking for __typename.
        reader.rewind()
        val videoPreviewData = VideoFragmentAdapter.fromJson(reader, customScalarAdapters)

        return CompleteVideoFileUploadMutation.CompleteVideoFileUpload(
            __typename = typename,
            fragments = CompleteVideoFileUploadMutation.CompleteVideoFileUpload.Fragments(videoPreviewData),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteVideoFileUploadMutation.CompleteVideoFileUpload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object, right after __typename.
        VideoFragmentAdapter.toJson(writer, customScalarAdapters, value.fragments.videoPreviewData)
    }
}
