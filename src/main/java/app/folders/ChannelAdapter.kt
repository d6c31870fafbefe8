/*
 * Reads and writes a Feature made of a nullable name and a nullable nested team object, handing
 * the team to TeamAdapter; fields may arrive in any order, and absent ones stay null.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelAdapter : Adapter<Feature> {
  private val FIELD_NAMES = listOf("name", "team")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Feature {
    var name: kotlin.String? = null
    var team: Feature.Team? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        // obj wraps TeamAdapter so the nested JSON object is entered and left around its fields,
        // and nullable turns a JSON null into a null team.
        1 -> team = TeamAdapter.obj(false).nullable().fromJson(reader,
        customScalarAdapters)
        else -> break
      }
    }

    return Feature(name, team)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Feature,
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("team")
    TeamAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.team)
  }
}
