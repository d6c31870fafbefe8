/*
 * Handles the data object of IssueMetadataExtractionMutation, which holds one optional boolean,
 * issueMetadataExtractionJobForVideo.
 */
package app.graphql.adapters

import com.rennonix.android.IssueMetadataExtractionMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter

object IssueMetadataExtractionJobAdapter : Adapter<IssueMetadataExtractionMutation.Data> {
    val RESPONSE_NAMES = listOf("issueMetadataExtractionJobForVideo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IssueMetadataExtractionMutation.Data {
        var issueMetadataExtractionJobForVideo: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts JSON null as well as true or false, so a null
                // result is a valid response and not an error.
                0 -> issueMetadataExtractionJobForVideo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The value is passed positionally and is left null when the key is absent; for example,
        // an empty object {} yields Data(null).
        return IssueMetadataExtractionMutation.Data(issueMetadataExtractionJobForVideo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IssueMetadataExtractionMutation.Data) {
        writer.name("issueMetadataExtractionJobForVideo")
        // The caller must already have begun the enclosing JSON object, since only the name and
        // the value are written here.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.issueMetadataExtractionJobForVideo)
    }

}
