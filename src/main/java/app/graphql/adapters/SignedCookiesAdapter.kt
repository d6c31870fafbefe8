/*
 * Converts the signed credentials returned with a transcoded video URL between JSON and
 * GetTranscodedVideoUrlQuery.Credentials. Keys are matched exactly as capitalised in
 * RESPONSE_NAMES, and all four fields are optional, so any subset may be present without an error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.rennonix.android.GetTranscodedVideoUrlQuery

public object SignedCookiesAdapter : Adapter<GetTranscodedVideoUrlQuery.Credentials> {
  public val RESPONSE_NAMES: List<String> = listOf("Signature", "KeyPairId", "Policy", "Expires")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTranscodedVideoUrlQuery.Credentials {
    var _signature: String? = null
    var _keyPairId: String? = null
    var _policy: String? = null
    var _expires: Int? = null

    while (true) {
      // Each branch index is the position of its key in RESPONSE_NAMES, for example Policy at 2
      // and Expires at 3. Reordering the list means reordering these branches to match.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _signature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _keyPairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _policy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Expires is read as an Int, unlike the other three fields, which are strings.
        3 -> _expires = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetTranscodedVideoUrlQuery.Credentials(
      Signature = _signature,
      KeyPairId = _keyPairId,
      Policy = _policy,
      Expires = _expires
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTranscodedVideoUrlQuery.Credentials
  ) {
    // All four keys are written every time, with null for unset fields, in the same order as
    // RESPONSE_NAMES.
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
