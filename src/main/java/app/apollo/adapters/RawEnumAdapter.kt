/*
 * Converts IntelligenceAvailableStatus to and from its raw JSON string. Writing emits the
 * constant's rawValue, and reading looks for a constant with the same rawValue, falling back to
 * UNKNOWN__ when none matches.
 */
package app.apollo.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.IntelligenceAvailableStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object RawEnumAdapter: Adapter<IntelligenceAvailableStatus> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,  value: IntelligenceAvailableStatus) {
        writer.value(value.rawValue)
    }

    /**
     * The match is exact and checks the constants in declaration order, so the first constant
     * whose rawValue equals the string wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IntelligenceAvailableStatus {
        val rawValue = reader.nextString()!!
        // Raw values without a matching constant map to UNKNOWN__
        return IntelligenceAvailableStatus.values().firstOrNull { it.rawValue == rawValue }
            ?: IntelligenceAvailableStatus.UNKNOWN__
    }
}
