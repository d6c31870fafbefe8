/*
 * Reads and writes the data of the play-segment update mutation. Its one field holds the nullable
 * polymorphic result that PlaySegmentResultAdapter decodes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateVideoPlaySegmentMutation

object UpdateVideoPlaySegmentAdapter : Adapter<UpdateVideoPlaySegmentMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoPlaySegmentMutation.Data {
    var _updateVideoPlaySegmentV2: UpdateVideoPlaySegmentMutation.UpdateVideoPlaySegmentV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object before PlaySegmentResultAdapter sees it. That adapter calls
        // reader.rewind() to read the object again for each matching type, and rewinding depends
        // on this buffering. A JSON null, or a missing key, gives null.
        0 -> _updateVideoPlaySegmentV2 = PlaySegmentResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateVideoPlaySegmentMutation.Data(updateVideoPlaySegmentV2 = _updateVideoPlaySegmentV2)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoPlaySegmentMutation.Data,
  ) {
    writer.name("updateVideoPlaySegmentV2")
    PlaySegmentResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateVideoPlaySegmentV2)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "updateVideoPlaySegmentV2",
  )
}
