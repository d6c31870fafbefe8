package com.rennonix.android

import app.graphql.adapters.LogoutUserAdapter
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.t_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.w_2
import j8.f_2

/**
 * There are no constructor parameters, so every instance is interchangeable. equals compares only
 * the runtime class, and hashCode uses the class's own hash to stay consistent with it.
 */
public class LogoutMutation : t_2<LogoutMutation.LogoutData> {
  // Adapter for the response data
  public override fun a(): v_2 = c_2.c(LogoutUserAdapter, false)
  public override fun name(): String = "Logout"
  // Operation document
  public override fun b(): String = "mutation Logout { logoutUser }"

  // The operation has no variables to write
  public override fun c(writer: f_2, customScalarAdapters: m_2): Unit =
      Unit

  public override fun id(): String =
      "0bc578e91073287889a25536e1e4bec957d17075285d30c70f015de31940e7d9"

  public override fun equals(other: Any?): Boolean = other != null&&other::class==this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public data class LogoutData(
    public val logoutUser: Boolean?,
  ) : w_2.a_2 {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LogoutData) return false
      if (logoutUser != other.logoutUser) return false
      return true
    }

    // logoutUser is nullable, so a null response hashes to 0 rather than throwing.
    public override fun hashCode(): Int = logoutUser.hashCode()

    public override fun toString(): String = "Data(logoutUser=$logoutUser)"
  }
}
