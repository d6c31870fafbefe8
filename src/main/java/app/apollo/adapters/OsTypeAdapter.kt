/*
 * Converts AppSourceType to and from its raw JSON string. Reading returns the first constant whose
 * rawValue matches, and any unmatched string, for example a newly added server value, becomes
 * UNKNOWN__.
 */
package app.apollo.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AppSourceType

object OsTypeAdapter : Adapter<AppSourceType> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppSourceType {
                // The `!!` makes a JSON null fail here instead of falling back to UNKNOWN__.
                val rawValue = reader.nextString()!!
                return AppSourceType.values().firstOrNull { it.rawValue == rawValue } ?: AppSourceType.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppSourceType) {
                writer.value(value.rawValue)
        }
}
