/*
 * Maps CurrentUser.Organization to and from JSON, with a required id and an optional site_id.
 * OrganizationAdapter reaches it through obj(false) when it reads a membership's organization.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SiteAdapter : Adapter<CurrentUser.Organization> {
  val RESPONSE_NAMES: List<String> = listOf("id", "site_id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser.Organization {
    var id: String? = null
    var siteId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // site_id accepts JSON null, so a null or absent value stays null in the result.
        1 -> siteId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id is forced with !!, so a response without an id fails here with NullPointerException.
    return CurrentUser.Organization(id = id!!, site_id = siteId)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentUser.Organization
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("site_id")
    // A null site_id is written as an explicit JSON null, not left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.site_id)
  }
}
