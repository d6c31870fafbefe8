/*
 * Converts a Feature.Team between JSON and Kotlin. ChannelAdapter calls it for the team field and
 * wraps it in obj and nullable, so this adapter only handles the fields inside the object. All
 * three strings are optional and may come in any order.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamAdapter : Adapter<Feature.Team> {
  /**
   * The order here sets selectName's indices 0, 1 and 2; reordering it without reordering the
   * branches would swap values.
   */
  private val FIELD_NAMES = listOf("githubTeamName", "name", "primarySlackChannelId")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Feature.Team {
    var githubTeamName: kotlin.String? = null
    var name: kotlin.String? = null
    var primarySlackChannelId: kotlin.String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> githubTeamName = NullableStringAdapter.fromJson(reader,
        customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader,
        customScalarAdapters)
        2 -> primarySlackChannelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Feature.Team(githubTeamName, name, primarySlackChannelId)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Feature.Team,
  ) {
    // Key order on output follows these calls, not the order in which fields were read.
    writer.name("githubTeamName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.githubTeamName)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("primarySlackChannelId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primarySlackChannelId)
  }
}
