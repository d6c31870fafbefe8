/*
 * Converts the branch of the SearchWorkspaceMembersQuery result that carries a users list. It
 * reads __typename and the list from an already opened object and writes them back in the same
 * order.
 */
package app.graphql.adapters

import com.rennonix.android.SearchWorkspaceMembersQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UsersListAdapter : Adapter<SearchWorkspaceMembersQuery.AsSearchWorkspaceMembersResult> {
    val RESPONSE_NAMES = listOf("__typename", "users")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchWorkspaceMembersQuery.AsSearchWorkspaceMembersResult {
        var __typename: String? = null
        var users: List<SearchWorkspaceMembersQuery.User?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Read the chain from the inside out: obj(false) reads each user object directly
                // without buffering, nullable() allows null entries, list() reads the JSON array,
                // and the outer nullable() allows users itself to be null. For example, [null,
                // {...}] gives a two-element list whose first item is null.
                1 -> users = UserAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is required; users stays null when its key is absent.
        return SearchWorkspaceMembersQuery.AsSearchWorkspaceMembersResult(
            __typename = __typename!!,
            users = users
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchWorkspaceMembersQuery.AsSearchWorkspaceMembersResult) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("users")
        UserAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.users)
    }
}
