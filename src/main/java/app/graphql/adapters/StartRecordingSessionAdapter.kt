/*
 * Converts the start-recording mutation's response data to and from
 * StartNewRecordingMutation.StartNewRecordingData, with UploadInfoAdapter handling the nested
 * startNewRecordingSession object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.StartNewRecordingMutation

/**
 * Data root of StartNewRecordingMutation, holding the single nullable startNewRecordingSession field.
 */
object StartRecordingSessionAdapter : Adapter<StartNewRecordingMutation.StartNewRecordingData> {
    val RESPONSE_NAMES: List<String> = listOf("startNewRecordingSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartNewRecordingMutation.StartNewRecordingData {
        var startNewRecordingSession: StartNewRecordingMutation.StartNewRecordingSession? = null

        // Unknown keys are skipped, and the loop stops when selectName returns -1, so an empty
        // object gives a Data holding null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the other data roots here, this nested object is wrapped with obj(false).
                // It is therefore read straight from the stream without buffering and cannot be
                // rewound.
                0 -> startNewRecordingSession = UploadInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return StartNewRecordingMutation.StartNewRecordingData(startNewRecordingSession = startNewRecordingSession)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartNewRecordingMutation.StartNewRecordingData) {
        writer.name("startNewRecordingSession")
        // Writing uses the same wrapper, so a null session is written as JSON null under its key.
        UploadInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.startNewRecordingSession)
    }
}
