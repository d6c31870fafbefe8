package app.graphql.adapters

import app.folders.VideoUploadCredsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.StartNewRecordingMutation

/**
 * Reads the upload credentials of a new recording session: __typename plus the video upload
 * credentials fragment, whose fields share the same object.
 */
object WrappedNodeAdapter : Adapter<StartNewRecordingMutation.Credentials> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartNewRecordingMutation.Credentials {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the start of the same object, which obj(true) has buffered.
        reader.rewind()
        val videoUploadCreds = VideoUploadCredsAdapter.fromJson(reader, customScalarAdapters)
        return StartNewRecordingMutation.Credentials(
            typename = typename!!,
            fragments = StartNewRecordingMutation.Credentials.CredentialsFragments(videoUploadCreds)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartNewRecordingMutation.Credentials
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        VideoUploadCredsAdapter.toJson(writer, customScalarAdapters, value.fragments.videoUploadCreds)
    }
}
