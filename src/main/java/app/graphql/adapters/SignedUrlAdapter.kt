/*
 * Converts a credentials object with four optional fields, three strings and one integer, between
 * JSON and GetRawCdnUrlQuery.Credentials. No field is required, so a partial or empty object still
 * yields a value, with null for each missing field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.rennonix.android.GetRawCdnUrlQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignedUrlAdapter : Adapter<GetRawCdnUrlQuery.Credentials> {
  /**
   * The order of this list sets the indices 0 to 3 matched in the when below; Expires, at index 3,
   * is the only field read as an integer.
   */
  val RESPONSE_NAMES = listOf("Signature", "KeyPairId", "Policy", "Expires")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRawCdnUrlQuery.Credentials {
    var Signature: String? = null
    var KeyPairId: String? = null
    var Policy: String? = null
    var Expires: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> Signature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> KeyPairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> Policy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // For {"Policy": "p", "Expires": 10}, selectName returns 2 and then 3, and the result is
        // Credentials(null, null, "p", 10).
        3 -> Expires = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetRawCdnUrlQuery.Credentials(
      Signature = Signature,
      KeyPairId = KeyPairId,
      Policy = Policy,
      Expires = Expires,
    )
  }

  /**
   * All four keys are written in list order, with nulls included.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRawCdnUrlQuery.Credentials) {
    writer.name("Signature")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.Signature)

    writer.name("KeyPairId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.KeyPairId)

    writer.name("Policy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.Policy)

    writer.name("Expires")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.Expires)
  }
}
