/*
 * Converts a BulkFlagResult of MultiWorkspaceFeatureFlagsQuery, pairing a flag name with its
 * ResultDetails. Parsing reads flag as a string and hands the nested resultDetails object to
 * ResultAdapter wrapped in obj(false), which opens and closes that object around ResultAdapter's
 * field reading; writing follows the same path.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery.ResultDetails

internal object ResultFlagAdapter : Adapter<MultiWorkspaceFeatureFlagsQuery.BulkFlagResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MultiWorkspaceFeatureFlagsQuery.BulkFlagResult {
    var flag: String? = null
    var resultDetails: ResultDetails? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Indices 0 and 1 match flag and resultDetails in RESPONSE_FIELDS; other results end the
        // loop.
        0 -> flag = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> resultDetails = ResultAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Both values are required; a missing one throws at !!.
    return MultiWorkspaceFeatureFlagsQuery.BulkFlagResult(
      flag = flag!!,
      resultDetails = resultDetails!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MultiWorkspaceFeatureFlagsQuery.BulkFlagResult,
  ) {
    writer.name("flag")
    StringAdapter.toJson(writer, customScalarAdapters, value.flag)

    writer.name("resultDetails")
    ResultAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.resultDetails)
  }

  val RESPONSE_FIELDS: List<String> = listOf("flag", "resultDetails")
}
