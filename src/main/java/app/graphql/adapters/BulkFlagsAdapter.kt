/*
 * Reads and writes the feature-flag query's Data. Its single field, flags, is filled from the JSON
 * key getBulkFlagsForUserV4 as a list of per-entry objects that ResultFlagAdapter parses.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery.BulkFlagResult
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BulkFlagsAdapter : Adapter<MultiWorkspaceFeatureFlagsQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("getBulkFlagsForUserV4")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiWorkspaceFeatureFlagsQuery.Data {
    var _flags: List<BulkFlagResult?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array, and nullable() lets each element be null, so an array of one
        // object and one null yields two entries with the second null. obj(false) parses each
        // object straight from the stream.
        0 -> _flags = ResultFlagAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The list itself is required, so the !! throws when the key never appeared or held null.
    return MultiWorkspaceFeatureFlagsQuery.Data(
      flags = _flags!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MultiWorkspaceFeatureFlagsQuery.Data
  ) {
    writer.name("getBulkFlagsForUserV4")
    ResultFlagAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.flags)
  }
}
