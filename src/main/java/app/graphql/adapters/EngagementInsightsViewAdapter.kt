/*
 * Converts EngagementInsightsViewMutation.Data, which holds a single optional string field,
 * between JSON and its Kotlin class. It reads and writes inside an object the caller has already
 * opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.EngagementInsightsViewMutation

object EngagementInsightsViewAdapter : Adapter<EngagementInsightsViewMutation.Data> {
    val responseFields = listOf("engagementInsightsView")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementInsightsViewMutation.Data {
        var engagementInsightsView: String? = null
        while (true) {
            when (reader.selectName(responseFields)) {
                // NullableStringAdapter maps a JSON null to null. If the key never appears, the
                // initial null stays, so a missing key cannot make fromJson fail.
                0 -> engagementInsightsView = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return EngagementInsightsViewMutation.Data(engagementInsightsView = engagementInsightsView)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EngagementInsightsViewMutation.Data) {
        writer.name("engagementInsightsView")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.engagementInsightsView)
    }
}
