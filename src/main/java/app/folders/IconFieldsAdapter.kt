/*
 * Reads and writes the workspace object, which has a required "name" and an optional "icon", as
 * NotificationNode.Workspace. Reading loops over the keys and keeps the last value seen for each
 * before building the result; writing emits both keys in list order.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlin.collections.listOf

object IconFieldsAdapter : Adapter<NotificationNode.Workspace> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationNode.Workspace {
      var name: String? = null
      var icon: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent name makes name!! throw NullPointerException, while an absent or null icon
      // simply stays null.
      return NotificationNode.Workspace(
        name = name!!,
        icon = icon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationNode.Workspace) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // icon is written even when it is null, as an explicit JSON null.
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "icon"
    )
  }
