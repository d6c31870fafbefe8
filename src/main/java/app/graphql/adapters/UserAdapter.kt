/*
 * Maps SearchWorkspaceMembersQuery.User to and from JSON: the id and display_name strings and an
 * avatars array whose items ThumbnailAdapter handles as nested objects. fromJson reads fields by
 * index until selectName returns something other than 0 to 2, then builds the User. toJson writes
 * the three fields in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchWorkspaceMembersQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserAdapter : Adapter<SearchWorkspaceMembersQuery.User> {
    /**
     * Each name's position in this list is the index matched below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "display_name", "avatars")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SearchWorkspaceMembersQuery.User,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("display_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.display_name)
        writer.name("avatars")
        // list() writes a JSON array, and obj(false) wraps each avatar in its own object.
        ThumbnailAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.avatars)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SearchWorkspaceMembersQuery.User {
        var id: String? = null
        var displayName: String? = null
        // Held as nullable only while reading; the User itself receives a non-null list.
        var avatars: List<SearchWorkspaceMembersQuery.Avatar>? = null
        loop@ while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is read as a nested object by ThumbnailAdapter, giving a List
                // of Avatar.
                2 -> avatars = ThumbnailAdapter.obj(false).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields are required, and a missing one makes !! throw NullPointerException.
        // The avatars are copied into a new ArrayList before the User is built, so an empty JSON
        // array gives an empty list.
        return SearchWorkspaceMembersQuery.User(id!!, displayName!!, ArrayList(avatars!!))
    }
}
