package app.apollo.adapters

import graphql.RawValueEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps RawValueEnum to and from its raw JSON string.
 */
object RawValueEnumAdapter : Adapter<RawValueEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawValueEnum {
    // The !! throws on a JSON null rather than returning UNKNOWN__.
    val rawValue = reader.nextString()!!
    // Unrecognised raw values map to UNKNOWN__
    return RawValueEnum.values().firstOrNull { it.rawValue == rawValue } ?: RawValueEnum.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RawValueEnum) {
    writer.value(value.rawValue)
  }
}
