/*
 * Converts an activity-history entry of the multi-workspace recent-activity query, which holds one
 * nullable target object, to and from JSON.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery

object TargetAdapter : Adapter<GetMultiWorkspaceRecentActivityVideosQuery.ActivityHistory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMultiWorkspaceRecentActivityVideosQuery.ActivityHistory {
    var _target: GetMultiWorkspaceRecentActivityVideosQuery.Target? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into null. Otherwise obj(true) buffers the object and hands
        // it to TranscriptPayloadAdapter.
        0 -> _target = TranscriptPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // target is never forced with !!, so a missing key also gives null instead of an error.
    return GetMultiWorkspaceRecentActivityVideosQuery.ActivityHistory(target = _target)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetMultiWorkspaceRecentActivityVideosQuery.ActivityHistory,
  ) {
    writer.name("target")
    TranscriptPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.target)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "target",
  )
}
