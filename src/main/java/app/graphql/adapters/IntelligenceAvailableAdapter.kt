/*
 * Parses each payload of the intelligence-available subscription into IntelligenceAvailableData
 * and writes it back. The only field is a nested object handled by TitleDescriptionAdapter. It is
 * wrapped in obj() to open and close the JSON object and in nullable() so that a null payload
 * becomes a null field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.IntelligenceAvailableSubscription
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntelligenceAvailableAdapter : Adapter<IntelligenceAvailableSubscription.IntelligenceAvailableData> {
  val RESPONSE_NAMES = listOf("intelligenceAvailable")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IntelligenceAvailableSubscription.IntelligenceAvailableData {
    var intelligenceAvailable: IntelligenceAvailableSubscription.IntelligenceAvailable? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> intelligenceAvailable = TitleDescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A payload without the intelligenceAvailable key also yields a null field, the same as an
    // explicit null.
    return IntelligenceAvailableSubscription.IntelligenceAvailableData(
      intelligenceAvailable = intelligenceAvailable,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IntelligenceAvailableSubscription.IntelligenceAvailableData) {
    writer.name("intelligenceAvailable")
    // Only the name and value are written here; the enclosing object braces must already have been
    // opened by the caller.
    TitleDescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.intelligenceAvailable)
  }
}
