/*
 * Converts RawValueKind to and from its raw JSON string, matching by exact string comparison.
 */
package app.apollo.adapters

import graphql.RawValueKind
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RawValueKindAdapter : Adapter<RawValueKind> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawValueKind {
    // The non-null assertion throws if the reader yields null. The lookup walks values() in
    // declaration order and takes the first constant with an equal rawValue.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return RawValueKind.values().firstOrNull { it.rawValue == rawValue } ?: RawValueKind.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RawValueKind) {
    writer.value(value.rawValue)
  }
}
