/*
 * Maps the data of the workspace member search query, whose one field searchWorkspaceMembers is
 * optional. Both directions pass the field to SearchWorkspaceMembersResultAdapter. That adapter
 * reads __typename first and then rewinds, so it is wrapped in obj(true) to buffer the object, and
 * in nullable() so that a JSON null maps to null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchWorkspaceMembersQuery

public object SearchWorkspaceMembersAdapter : Adapter<SearchWorkspaceMembersQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("searchWorkspaceMembers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SearchWorkspaceMembersQuery.Data {
        var searchWorkspaceMembers: SearchWorkspaceMembersQuery.SearchWorkspaceMembers? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> searchWorkspaceMembers =
                    SearchWorkspaceMembersResultAdapter.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                else -> break
            }
        }
        // A missing searchWorkspaceMembers key is not an error; the field is simply null.
        return SearchWorkspaceMembersQuery.Data(
            searchWorkspaceMembers = searchWorkspaceMembers
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchWorkspaceMembersQuery.Data
    ) {
        writer.name("searchWorkspaceMembers")
        // Writing goes through the same obj(true).nullable() chain, so a null value is written as
        // JSON null.
        SearchWorkspaceMembersResultAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.searchWorkspaceMembers)
    }
}
