/*
 * Parses the fallback credentials of the start-recording mutation into a typename plus a fragments
 * holder with two optional parts, ObjectStoreInfo and VideoUploadCreds. fromJson reads __typename,
 * rewinds, and reads the type name again with readTypename. For each type condition that matches,
 * it rewinds once more and lets that fragment's adapter read the whole object. toJson writes
 * __typename, then the fields of each non-null fragment, into the object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.StartNewRecordingMutation
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.readTypename
import app.folders.ObjectStoreInfo
import app.folders.ObjectStoreInfoAdapter
import app.folders.VideoUploadCreds
import app.folders.VideoUploadCredsAdapter

object UploadTargetAdapter: Adapter<StartNewRecordingMutation.FallbackCredentials> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * This class has no members, so any subclass must implement both fromJson and toJson for the
     * fragments holder.
     */
    abstract class UploadTargetInfoAdapter: Adapter<StartNewRecordingMutation.FallbackCredentials.FallbackCredentialsFragments>

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartNewRecordingMutation.FallbackCredentials {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        var objectStoreInfo: ObjectStoreInfo? = null
        var videoUploadCreds: VideoUploadCreds? = null

        // Rewinding returns to the start of the object so readTypename can read the type name from
        // the beginning.
        reader.rewind()
        reader.rewind()
        // The type conditions below test the name returned by readTypename, not the
        // __typename read in the loop above.
        val typename = reader.readTypename()
        // Try to match ObjectStoreInfo
        if (possibleTypes("ObjectStoreInfo").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // Each fragment adapter needs the cursor back at the object's start, since
            // readTypename has already moved past the type name.
            reader.rewind()
            objectStoreInfo = ObjectStoreInfoAdapter.read(reader, customScalarAdapters)
        }
        // Try to match VideoUploadCredentials
        if (possibleTypes("VideoUploadCredentials").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            videoUploadCreds = VideoUploadCredsAdapter.fromJson(reader, customScalarAdapters)
        }
        // __typename!! throws when the loop never saw __typename.
        return StartNewRecordingMutation.FallbackCredentials(
            typename = __typename!!,
            fragments = StartNewRecordingMutation.FallbackCredentials.FallbackCredentialsFragments(
                objectStoreInfo = objectStoreInfo,
                videoUploadCreds = videoUploadCreds
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartNewRecordingMutation.FallbackCredentials
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        value.fragments.objectStoreInfo.let {
            if (it != null) { ObjectStoreInfoAdapter.write(writer, customScalarAdapters, it) }
        }
        value.fragments.videoUploadCreds.let {
            if (it != null) { VideoUploadCredsAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }
}
