/*
 * Describes a paged search for members within one workspace as an Apollo query. The constructor
 * holds the variables, serializeVariables writes them to JSON in the order they are declared, and
 * adapter() supplies the parser that builds Data from the response. Results nest as a nullable
 * wrapper, then a type-specific view, then a list of users with their avatar thumbnails.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.SearchWorkspaceMembersAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class SearchWorkspaceMembersQuery(
    val workspaceId: String,
    val query: String,
    val limit: Int,
    val offset: Optional<Int?>,
) : Query<SearchWorkspaceMembersQuery.Data> {
  override fun name(): String = "SearchWorkspaceMembers"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = "60f17acd18da03feacbadac540d61f63cd0d721ab5ca285b52d5aecfdc580b6f"

  override fun document(): String = "query SearchWorkspaceMembers(\$workspaceId: ID!, \$query: String!, \$limit: Int!, \$offset: Int) { searchWorkspaceMembers(workspaceId: \$workspaceId, query: \$query, limit: \$limit, offset: \$offset) { __typename ... on SearchWorkspaceMembersResult { users { id display_name avatars { thumb } } } } }"

  /**
   * workspaceId, query and limit are required and are always written. For example, limit = 20 with
   * offset = Optional.Absent yields only three variables, which leaves the offset argument unset
   * in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("workspaceId")
    StringAdapter.toJson(writer, customScalarAdapters, workspaceId)
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, query)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, limit)
    val offsetValue = offset
    // The optional variable is only written when a value was supplied
    if (offsetValue is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, offsetValue)
    }
  }

  override fun adapter(): Adapter<Data> =
      SearchWorkspaceMembersAdapter.obj()

  data class Data(
    val searchWorkspaceMembers: SearchWorkspaceMembers?,
  ) : Query.Data

  data class SearchWorkspaceMembers(
    val __typename: String,
    val asSearchWorkspaceMembersResult: AsSearchWorkspaceMembersResult?,
  )

  /**
   * Both the list and each of its entries may be null, so callers must check users and every
   * element.
   */
  data class AsSearchWorkspaceMembersResult(
    val __typename: String,
    val users: List<User?>?,
  )

  /**
   * Unlike users, avatars is a non-null ArrayList, and each Avatar's thumb is non-null.
   */
  data class User(
    val id: String,
    val display_name: String,
    val avatars: ArrayList<Avatar>,
  )

  data class Avatar(
    val thumb: String,
  )
}
