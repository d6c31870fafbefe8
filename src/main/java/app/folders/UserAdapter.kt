/*
 * Converts CurrentUser between JSON and the data class across fifteen fields. Nested avatars go to
 * AvatarAdapter2 and memberships go to OrganizationAdapter, which in turn uses SiteAdapter for
 * each organization. fromJson collects values in local variables as names arrive, in any order,
 * and builds the object once the loop ends. toJson writes every field in RESPONSE_NAMES order,
 * nulls included, without opening or closing the object itself.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UserAdapter : Adapter<CurrentUser> {
  /**
   * Each name's position is the index that selectName returns, so the when branches below must
   * keep the same order. For example, "notifications_user_id" sits at index 7 and is read by
   * branch 7.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "email", "first_name", "last_name", "display_name", "workspaceId", "default_workspace_id", "notifications_user_id", "terms_accepted", "status", "scopes", "avatars", "aa_id", "memberships", "aa_is_mastered")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser {
    // Every local starts as null, so a field missing from the response is still null when the
    // object is built.
    var id: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var workspaceId: String? = null
    var defaultWorkspaceId: String? = null
    var notificationsUserId: String? = null
    var termsAccepted: Boolean? = null
    var status: String? = null
    var scopes: List<String?>? = null
    var avatars: List<CurrentUser.Avatar>? = null
    var aaId: String? = null
    var memberships: List<CurrentUser.Membership?>? = null
    var aaIsMastered: Boolean? = null
    // The loop stops as soon as selectName returns a value outside 0..14, and the collected values
    // are then assembled.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> workspaceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> defaultWorkspaceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // notifications_user_id is read as a required string and later forced with !!, unlike
        // workspaceId and default_workspace_id.
        7 -> notificationsUserId = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> termsAccepted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // scopes is a required list whose elements may be null; for example, ["read", null] yields
        // two items, the second one null.
        10 -> scopes = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
        // The decoded avatar list is cast to the List<CurrentUser.Avatar> type that the avatars
        // variable holds.
        11 -> avatars = AvatarAdapter2.obj(false).list().fromJson(reader, customScalarAdapters) as List<CurrentUser.Avatar>
        12 -> aaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The adapters compose from the inside out. A null field gives memberships = null, while
        // [null, {"organization": {...}}] gives a two-item list whose first entry is null and
        // whose second is a Membership.
        13 -> memberships = OrganizationAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        14 -> aaIsMastered = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // NullPointerException is thrown here if id, email, display_name, notifications_user_id,
    // scopes or avatars was missing or null. The other nine fields pass through as possibly null.
    return CurrentUser(id = id!!, email = email!!, first_name = firstName, last_name = lastName, display_name = displayName!!, workspaceId = workspaceId, default_workspace_id = defaultWorkspaceId, notifications_user_id = notificationsUserId!!, terms_accepted = termsAccepted, status = status, scopes = scopes!!, avatars = avatars!!, aa_id = aaId, memberships = memberships, aa_is_mastered = aaIsMastered)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentUser
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("display_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.display_name)
    writer.name("workspaceId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workspaceId)
    writer.name("default_workspace_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_workspace_id)
    writer.name("notifications_user_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.notifications_user_id)
    writer.name("terms_accepted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.terms_accepted)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("scopes")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.scopes)
    writer.name("avatars")
    AvatarAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.avatars)
    writer.name("aa_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.aa_id)
    writer.name("memberships")
    // The same nested chain writes a null memberships as JSON null and writes each null entry as a
    // null element.
    OrganizationAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.memberships)
    writer.name("aa_is_mastered")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.aa_is_mastered)
  }
}
