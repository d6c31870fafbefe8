/*
 * Decodes and encodes RecordingCompletedSubscription.Data, whose recordingCompleted flag is a
 * required boolean.
 */
package app.graphql.adapters

import com.rennonix.android.RecordingCompletedSubscription
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object RecordingCompletedAdapter : Adapter<RecordingCompletedSubscription.Data> {
    val RESPONSE_NAMES = listOf("recordingCompleted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordingCompletedSubscription.Data {
        var recordingCompleted: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter reads a non-null boolean, which is held in a nullable local only
                // so that a missing key can be detected after the loop.
                0 -> recordingCompleted = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                else -> break
            }
        }
        // If no recordingCompleted key was seen, the !! throws NullPointerException instead of
        // producing Data with a default value.
        return RecordingCompletedSubscription.Data(
            recordingCompleted = recordingCompleted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordingCompletedSubscription.Data) {
        writer.name("recordingCompleted")
        // No null branch is needed, because the value passed to BooleanAdapter here is a non-null
        // boolean.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.recordingCompleted)
    }
}
