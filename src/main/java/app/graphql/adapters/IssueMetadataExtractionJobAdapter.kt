package app.graphql.adapters

import com.rennonix.android.IssueMetadataExtractionMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.coroutines.g0_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter

/**
 * Reads the fields of an object the caller has already opened. It never calls beginObject or
 * endObject itself.
 */
object IssueMetadataExtractionJobAdapter : Adapter<IssueMetadataExtractionMutation.IssueMetadataExtractionData> {
    val RESPONSE_NAMES = g0_2.q("issueMetadataExtractionJobForVideo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IssueMetadataExtractionMutation.IssueMetadataExtractionData {
        // This stays null when the key is absent and when it holds JSON null. Both cases produce
        // the same data object.
        var issueMetadataExtractionJobForVideo: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> issueMetadataExtractionJobForVideo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return IssueMetadataExtractionMutation.IssueMetadataExtractionData(issueMetadataExtractionJobForVideo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IssueMetadataExtractionMutation.IssueMetadataExtractionData) {
        writer.name("issueMetadataExtractionJobForVideo")
        // The key is always written, as JSON null when the value is null.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.issueMetadataExtractionJobForVideo)
    }

}
