/*
 * Reads and writes the top-level data of the video transcript query. Its single field,
 * fetchVideoTranscript, is handed to TranscriptUnionAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.FetchVideoTranscriptQuery

/**
 * Adapter used for reading/writing an [FetchVideoTranscriptQuery.Data]
 */
object FetchVideoTranscriptAdapter : Adapter<FetchVideoTranscriptQuery.Data> {

    val RESPONSE_NAMES = listOf("fetchVideoTranscript")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchVideoTranscriptQuery.Data {
        var fetchVideoTranscriptVal: FetchVideoTranscriptQuery.FetchVideoTranscript? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before TranscriptUnionAdapter reads it. That
                // adapter needs the buffering because it rewinds the reader to read each matching
                // type's fields again.
                0 -> fetchVideoTranscriptVal =
                    TranscriptUnionAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required, so a response without it makes the !! throw a
        // NullPointerException.
        return FetchVideoTranscriptQuery.Data(fetchVideoTranscript = fetchVideoTranscriptVal!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchVideoTranscriptQuery.Data
    ) {
        writer.name("fetchVideoTranscript")
        TranscriptUnionAdapter.obj(true).toJson(
            writer,
            customScalarAdapters,
            value.fetchVideoTranscript
        )
    }
}
