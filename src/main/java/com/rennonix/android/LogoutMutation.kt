/*
 * Describes a GraphQL mutation with no arguments that selects the server's logoutUser field. Its
 * reply decodes through adapter() into LogoutData, whose single nullable Boolean carries that
 * field's value. The mutation holds no state, so every instance is interchangeable for equality
 * and hashing.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.LogoutUserAdapter

public class LogoutMutation : Mutation<LogoutMutation.LogoutData> {
  // Adapter for the response data
  public override fun adapter() = LogoutUserAdapter.obj(false)
  public override fun name(): String = "Logout"
  // Operation document
  public override fun document(): String = "mutation Logout { logoutUser }"

  // The operation has no variables to write
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      Unit

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  public override fun id(): String =
      "0bc578e91073287889a25536e1e4bec957d17075285d30c70f015de31940e7d9"

  /**
   * Any object of exactly the same runtime class counts as equal, so all LogoutMutation instances
   * compare equal and share the class-based hash below.
   */
  public override fun equals(other: Any?): Boolean = other != null&&other::class==this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public data class LogoutData(
    public val logoutUser: Boolean?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LogoutData) return false
      if (logoutUser != other.logoutUser) return false
      return true
    }

    // A null result hashes to 0, true hashes to 1231 and false hashes to 1237, following
    // Boolean.hashCode.
    public override fun hashCode(): Int = logoutUser.hashCode()

    public override fun toString(): String = "Data(logoutUser=$logoutUser)"
  }
}
