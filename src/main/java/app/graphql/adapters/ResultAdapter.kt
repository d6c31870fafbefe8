/*
 * Converts MultiWorkspaceFeatureFlagsQuery.ResultDetails, an object with a single result field
 * whose value can be any JSON value, read and written through AnyAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery.ResultDetails

internal object ResultAdapter : Adapter<ResultDetails> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResultDetails {
    var result: Any? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The value is kept untyped; its runtime type depends on the JSON it came from.
        0 -> result = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // result is required; if the field never appeared this throws.
    return ResultDetails(
      result = result!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResultDetails,
  ) {
    writer.name("result")
    AnyAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  val RESPONSE_FIELDS: List<String> = listOf("result")
}
