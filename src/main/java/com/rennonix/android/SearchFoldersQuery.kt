/*
 * Describes a GraphQL folder search by a required text and the typed result its response is read
 * into. The response nests Data, then SearchFolders, whose asSearchFoldersPayload field holds the
 * folders list. That list is non-null, and each folder's parent, space and nested video count are
 * optional. Parsing is supplied by SearchFoldersQueryAdapter.obj(false).
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.SearchFoldersQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

data class SearchFoldersQuery(
    val query: String
) : Query<SearchFoldersQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = "5ae5fdcdd7b25f79acfa0f19c9d06947732845fdaf41a2b605c2311adbf6079c"

    override fun name(): String = "SearchFolders"

    override fun adapter(): Adapter<SearchFoldersQuery.Data> = SearchFoldersQueryAdapter.obj(false)

    override fun document(): String =
        "query SearchFolders(${'$'}query: String!) { searchFolders(searchQuery: ${'$'}query) { __typename ... on SearchFoldersPayload { folders { __typename ... on RegularUserFolder { id name parent_folder { name } space { id name } totalNestedVideos owner { id } } } } } }"

    /**
     * No Optional check is needed because the variable is declared String! in the operation, so
     * query is always written, and an empty string is sent unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, this.query)
    }

    data class Data(
        val searchFolders: SearchFoldersQuery.SearchFolders?
    ) : Query.Data

    data class SearchFolders(
        val __typename: String,
        val asSearchFoldersPayload: SearchFoldersQuery.AsSearchFoldersPayload?
    )

    data class AsSearchFoldersPayload(
        val __typename: String,
        val folders: List<SearchFoldersQuery.Folder>
    )

    /**
     * These fields come from the RegularUserFolder inline fragment; owner carries only an id and
     * parent_folder only a name, matching the selections in document().
     */
    data class Folder(
        val __typename: String,
        val id: String,
        val name: String,
        val parent_folder: SearchFoldersQuery.Parent_folder?,
        val space: SearchFoldersQuery.Space?,
        val totalNestedVideos: Int?,
        val owner: SearchFoldersQuery.Owner
    )

    data class Parent_folder(
        val name: String
    )

    data class Space(
        val id: String,
        val name: String
    )

    data class Owner(
        val id: String
    )
}
