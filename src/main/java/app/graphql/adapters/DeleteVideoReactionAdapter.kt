/*
 * Converts the payload of the delete-video-reaction mutation between JSON and its Data object,
 * which holds one nullable Boolean under the key deleteVideoReaction.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.DeleteVideoReactionMutation

object DeleteVideoReactionAdapter : Adapter<DeleteVideoReactionMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteVideoReactionMutation.Data {
    var _deleteVideoReaction: Boolean? = null
    while (true) {
      // selectName yields the position of the next key within RESPONSE_NAMES, and any result other
      // than 0 ends the loop. A response without the key therefore leaves the value null instead
      // of failing, and so does an explicit JSON null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _deleteVideoReaction = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DeleteVideoReactionMutation.Data(deleteVideoReaction = _deleteVideoReaction)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteVideoReactionMutation.Data,
  ) {
    writer.name("deleteVideoReaction")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteVideoReaction)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "deleteVideoReaction",
  )
}
