/*
 * Reads and writes the Data of the update-description mutation. Its only field,
 * updateVideoDescription, is parsed and written by TypenameFragmentAdapter, and a missing or null
 * key gives Data with that field null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateVideoDescriptionMutation

public object UpdateVideoDescriptionAdapter : Adapter<UpdateVideoDescriptionMutation.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("updateVideoDescription")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoDescriptionMutation.Data {
    var _updateVideoDescription: UpdateVideoDescriptionMutation.UpdateVideoDescription? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) reads the nested object into a buffer before TypenameFragmentAdapter parses
        // it, where obj(false) would stream it. nullable() lets a JSON null through as Kotlin
        // null.
        0 -> _updateVideoDescription = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateVideoDescriptionMutation.Data(
      updateVideoDescription = _updateVideoDescription
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoDescriptionMutation.Data
  ) {
    writer.name("updateVideoDescription")
    // Uses the same obj(true).nullable() chain as fromJson, so both directions wrap the nested
    // object alike.
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateVideoDescription)
  }
}
