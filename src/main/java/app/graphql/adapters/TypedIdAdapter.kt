/*
 * Reads and writes the play-segment mutation result fragment that carries __typename and id, both
 * required strings. Reading accepts the keys in any order and ignores any others, then insists
 * that both were found. Writing emits the two keys in a fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.UpdateVideoPlaySegmentMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedIdAdapter : Adapter<UpdateVideoPlaySegmentMutation.AsVideoPlaySegmentMutationRes> {
  /**
   * Index 0 is __typename and index 1 is id, matching the branches below.
   */
  val RESPONSE_NAMES = listOf("__typename", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoPlaySegmentMutation.AsVideoPlaySegmentMutationRes {
    var __typename: String? = null
    var id: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either key is missing, its variable stays null and the !! throws NullPointerException; a
    // JSON null value already fails inside StringAdapter.
    return UpdateVideoPlaySegmentMutation.AsVideoPlaySegmentMutationRes(
      __typename = __typename!!,
      id = id!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVideoPlaySegmentMutation.AsVideoPlaySegmentMutationRes) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
