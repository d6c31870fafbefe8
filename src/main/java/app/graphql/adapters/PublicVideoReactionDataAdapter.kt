/*
 * Reads the AddVideoReaction result of CreateVideoReactionMutation in two passes. The first pass
 * picks out __typename. Only when that name is in the PublicVideoReaction set does the reader
 * rewind and hand the whole object to ReactionFragmentAdapter; any other typename leaves
 * asPublicVideoReaction null. Writing puts __typename first and then, if present, the fragment's
 * fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.CreateVideoReactionMutation.AddVideoReaction
import com.rennonix.android.CreateVideoReactionMutation.AsPublicVideoReaction
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object PublicVideoReactionDataAdapter : Adapter<AddVideoReaction> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddVideoReaction {
    var typename: String? = null
    var asPublicVideoReaction: AsPublicVideoReaction? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no branch can be chosen, so this throws IllegalStateException.
    val __typename = typename ?: throw IllegalStateException("__typename was not found")

    val PUBLICVIDEOREACTION_TYPENAMES = possibleTypes("PublicVideoReaction")
    // For example, a __typename of PublicVideoReaction gives true, while any other name gives
    // false.
    val condition0 = PUBLICVIDEOREACTION_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition0) {
      // The loop has already moved past keys, so the reader must return to the start of the object
      // for the fragment adapter to see every field.
      reader.rewind()
      asPublicVideoReaction = ReactionFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    return AddVideoReaction(
      __typename = __typename,
      asPublicVideoReaction = asPublicVideoReaction
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddVideoReaction) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.asPublicVideoReaction != null) {
      ReactionFragmentAdapter.toJson(writer, customScalarAdapters, value.asPublicVideoReaction)
    }
  }
}
