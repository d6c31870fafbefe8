/*
 * Builds AsPublicVideoReaction by first reading __typename, then rewinding and letting
 * NotificationNodeAdapter parse the same object into the videoReactionFragment fragment. Writing
 * mirrors this by emitting __typename followed by the fragment's fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.CreateVideoReactionMutation.AsPublicVideoReaction
import app.folders.NotificationNodeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReactionFragmentAdapter : Adapter<AsPublicVideoReaction> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPublicVideoReaction {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment is read from the start of the object
    reader.rewind()
    reader.rewind()
    // This call relies on the rewind above; reading on from where the typename loop stopped would
    // skip keys the fragment needs.
    val videoReactionFragment = NotificationNodeAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required here; if it is absent, the !! throws.
    return AsPublicVideoReaction(
      __typename = _typename!!,
      fragments = AsPublicVideoReaction.Fragments(videoReactionFragment = videoReactionFragment)
   )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPublicVideoReaction) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same JSON object as __typename, not into a nested one.
    NotificationNodeAdapter.toJson(writer, customScalarAdapters, value.fragments.videoReactionFragment)
  }

  val RESPONSE_NAMES = listOf("__typename")
}
