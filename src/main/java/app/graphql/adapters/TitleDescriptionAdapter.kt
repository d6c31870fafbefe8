/*
 * Maps the intelligence-available subscription event to and from JSON. The event has a required
 * __typename and, for the automatic title and the automatic description, a nullable status and a
 * nullable text. fromJson collects each key into a local by its index in RESPONSE_NAMES and builds
 * the event once the loop ends. toJson writes the same five keys in list order.
 */
package app.graphql.adapters

import app.apollo.adapters.RawEnumAdapter
import app.graphql.IntelligenceAvailableStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.rennonix.android.IntelligenceAvailableSubscription

object TitleDescriptionAdapter : Adapter<IntelligenceAvailableSubscription.IntelligenceAvailable> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IntelligenceAvailableSubscription.IntelligenceAvailable {
    var _typename: String? = null
    var _autoTitleStatus: IntelligenceAvailableStatus? = null
    var _title: String? = null
    var _autoDescriptionStatus: IntelligenceAvailableStatus? = null
    var _description: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the JSON key __typename, which is stored in the property named typename.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Because RawEnumAdapter is wrapped by nullable(), a JSON null status becomes null without
        // reaching RawEnumAdapter. The same holds for autoDescriptionStatus at index 3.
        1 -> _autoTitleStatus = RawEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _autoDescriptionStatus = RawEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only typename is forced with !!. A missing __typename throws NullPointerException, while
    // every other missing key leaves its field null.
    return IntelligenceAvailableSubscription.IntelligenceAvailable(typename = _typename!!, autoTitleStatus = _autoTitleStatus,
        title = _title, autoDescriptionStatus = _autoDescriptionStatus, description = _description)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IntelligenceAvailableSubscription.IntelligenceAvailable,
  ) {
    // The key written is __typename rather than typename, so the output read back by fromJson
    // lands on index 0.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("autoTitleStatus")
    RawEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.autoTitleStatus)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("autoDescriptionStatus")
    RawEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.autoDescriptionStatus)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "autoTitleStatus",
    "title",
    "autoDescriptionStatus",
    "description",
  )
}
