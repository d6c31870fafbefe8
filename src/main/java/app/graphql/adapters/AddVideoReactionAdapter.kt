package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.AddVideoReactionMutation
import j8.e_2
import j8.f_2

/**
 * Reads and writes the single "addVideoReaction" field. A missing or null field gives null data
 * rather than an error.
 */
public object AddVideoReactionAdapter : Adapter<AddVideoReactionMutation.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("addVideoReaction")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): AddVideoReactionMutation.Data {
    var _addVideoReaction: AddVideoReactionMutation.AddVideoReaction? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object before PublicVideoReactionDataAdapter reads it. Any
        // j1 result other than 0 ends the loop.
        0 -> _addVideoReaction = PublicVideoReactionDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AddVideoReactionMutation.Data(
      addVideoReaction = _addVideoReaction
    )
  }

  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoReactionMutation.Data
  ) {
    writer.u1("addVideoReaction")
    PublicVideoReactionDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.addVideoReaction)
  }
}
