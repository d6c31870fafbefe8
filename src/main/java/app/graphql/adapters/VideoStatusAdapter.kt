/*
 * Maps the private-video branch of the GetReactionsQuery result, combining two required strings
 * with an optional video status. The status enum is converted by a separate adapter, imported
 * under the alias VideoStatusEnumAdapter because this object already uses the name
 * VideoStatusAdapter.
 */
package app.graphql.adapters

import com.rennonix.android.GetReactionsQuery
import app.apollo.adapters.VideoStatusAdapter as VideoStatusEnumAdapter
import app.graphql.VideoStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

object VideoStatusAdapter : Adapter<GetReactionsQuery.AsPrivateVideo> {
  /**
   * Positions in this list are the when branches of fromJson, so the two must stay in step.
   */
  val RESPONSE_NAMES = listOf("__typename", "id", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReactionsQuery.AsPrivateVideo {
    var __typename: String? = null
    var id: String? = null
    // Named video_status locally, but filled from the JSON key status and passed as the status
    // constructor argument.
    var video_status: VideoStatus? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Status is optional. A null or absent value leaves status null.
        2 -> video_status = VideoStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename and id must both have been read, or the !! throws; for example,
    // {"__typename":"T","status":null} fails on id.
    return GetReactionsQuery.AsPrivateVideo(
      __typename = __typename!!,
      id = id!!,
      status = video_status
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetReactionsQuery.AsPrivateVideo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    // Wrapped in nullable(), so a null status is written as JSON null.
    VideoStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
  }
}
