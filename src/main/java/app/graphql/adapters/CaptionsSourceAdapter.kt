/*
 * Reads and writes the fields of a transcript-details object in a FetchVideoTranscriptQuery
 * response. fromJson walks the keys inside a JSON object the caller has already opened and builds
 * AsVideoTranscriptDetails. toJson emits the same two keys in a fixed order and leaves the
 * enclosing braces to the caller.
 */
package app.graphql.adapters

import com.rennonix.android.FetchVideoTranscriptQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object CaptionsSourceAdapter : Adapter<FetchVideoTranscriptQuery.AsVideoTranscriptDetails> {
    /**
     * A key's position in this list is the number selectName returns, so entry 0 feeds __typename
     * and entry 1 feeds captions_source_url.
     */
    val RESPONSE_NAMES = listOf("__typename", "captions_source_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVideoTranscriptQuery.AsVideoTranscriptDetails {
        var __typename: String? = null
        var captions_source_url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> captions_source_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response lacking __typename throws NullPointerException here, while a missing or null
        // captions_source_url simply stays null.
        return FetchVideoTranscriptQuery.AsVideoTranscriptDetails(
            __typename = __typename!!,
            captions_source_url = captions_source_url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVideoTranscriptQuery.AsVideoTranscriptDetails) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("captions_source_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.captions_source_url)
    }
}
