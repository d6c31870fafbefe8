package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.rennonix.android.GetTranscodedVideoUrlQuery
import j8.e_2
import j8.f_2

public object SignedCookiesAdapter : Adapter<GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlCredentials> {
  /**
   * These keys are capitalized and must match the response exactly, and toJson writes the same
   * spellings. The case numbers below follow this list's order.
   */
  public val RESPONSE_NAMES: List<String> = listOf("Signature", "KeyPairId", "Policy", "Expires")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlCredentials {
    // All four fields are nullable, so any of them may be absent without an error.
    var _signature: String? = null
    var _keyPairId: String? = null
    var _policy: String? = null
    var _expires: Int? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        0 -> _signature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _keyPairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _policy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Expires is read as an Int, unlike the three string fields.
        3 -> _expires = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlCredentials(
      signature = _signature,
      keyPairId = _keyPairId,
      policy = _policy,
      expires = _expires
    )
  }

  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlCredentials
  ) {
    // Fields are written in the same order as RESPONSE_NAMES.
    writer.u1("Signature")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.signature)
    writer.u1("KeyPairId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.keyPairId)
    writer.u1("Policy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.policy)
    writer.u1("Expires")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.expires)
  }
}
