/*
 * Converts the response data of the video-reaction mutation between JSON and its Data class. Its
 * only field is addVideoReaction, and PublicVideoReactionDataAdapter parses and writes that nested
 * object, so this object only finds the key and hands off.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateVideoReactionMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AddVideoReactionAdapter : Adapter<CreateVideoReactionMutation.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("addVideoReaction")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoReactionMutation.Data {
    var _addVideoReaction: CreateVideoReactionMutation.AddVideoReaction? = null

    // selectName gives the position of the next field name in RESPONSE_NAMES, and any other result
    // ends the loop. A missing key therefore leaves addVideoReaction null rather than failing,
    // since the field is nullable.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _addVideoReaction = PublicVideoReactionDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateVideoReactionMutation.Data(
      addVideoReaction = _addVideoReaction
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoReactionMutation.Data
  ) {
    writer.name("addVideoReaction")
    PublicVideoReactionDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.addVideoReaction)
  }
}
