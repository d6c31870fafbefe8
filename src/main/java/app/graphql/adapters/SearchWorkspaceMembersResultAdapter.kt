/*
 * Decodes and encodes the search result union for workspace members, which has one known branch,
 * SearchWorkspaceMembersResult. fromJson reads __typename. If __typename names that type, it
 * rewinds the reader and hands the whole object to UsersListAdapter. toJson writes __typename and
 * then the branch when it is present. The rewind needs a buffered object reader, which the
 * obj(true) wrapper around this adapter provides.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchWorkspaceMembersQuery

public object SearchWorkspaceMembersResultAdapter : Adapter<SearchWorkspaceMembersQuery.SearchWorkspaceMembers>
        {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SearchWorkspaceMembersQuery.SearchWorkspaceMembers {
        val responseScope = customScalarAdapters.adapterContext
        var asSearchWorkspaceMembersResult:
                SearchWorkspaceMembersQuery.AsSearchWorkspaceMembersResult? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A result without __typename cannot be classified, so it fails with
        // IllegalStateException.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // For __typename "SearchWorkspaceMembersResult" the branch is filled. Any other name
        // returns an object with only __typename and a null branch.
        if (possibleTypes("SearchWorkspaceMembersResult").evaluate(
                responseScope.variables(),
                __typename,
                responseScope,
                null)) {
            // The first pass has consumed the object, so the reader goes back to its start before
            // UsersListAdapter reads it.
            reader.rewind()
            asSearchWorkspaceMembersResult =
                    UsersListAdapter.fromJson(reader, customScalarAdapters)
        }
        return SearchWorkspaceMembersQuery.SearchWorkspaceMembers(
            __typename = __typename,
            asSearchWorkspaceMembersResult = asSearchWorkspaceMembersResult
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchWorkspaceMembersQuery.SearchWorkspaceMembers
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // When the branch is null, only __typename is emitted.
        value.asSearchWorkspaceMembersResult?.let { UsersListAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
