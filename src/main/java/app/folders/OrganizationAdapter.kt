/*
 * Reads and writes CurrentUser.Membership, whose only field, organization, is passed to
 * SiteAdapter. UserAdapter uses this adapter for each entry of its memberships list.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object OrganizationAdapter : Adapter<CurrentUser.Membership> {
  val RESPONSE_NAMES: List<String> = listOf("organization")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser.Membership {
    var organization: CurrentUser.Organization? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) opens and closes the nested organization object around SiteAdapter, which
        // reads only the fields inside it.
        0 -> organization = SiteAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null organization makes this line throw NullPointerException.
    return CurrentUser.Membership(organization = organization!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentUser.Membership
  ) {
    writer.name("organization")
    SiteAdapter.obj(false).toJson(writer, customScalarAdapters, value.organization)
  }
}
