/*
 * Describes one page request for the current user's notification tray. serializeVariables writes
 * the three constructor values as GraphQL variables, which go with the fixed query text. The reply
 * is read into the nested Data classes through the returned adapter. Paging works by passing the
 * previous page's PageInfo.endCursor back as cursor, which the query uses as the connection's
 * after argument.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.CurrentUserDataAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.NotificationNode
import app.graphql.NotificationQueryType

class MultiWorkplacePaginatedNotificationsListQuery(
  val first: Int,
  val cursor: Optional<String?>,
  val notificationType: NotificationQueryType,
) : Query<MultiWorkplacePaginatedNotificationsListQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Fixed operation identifier, kept beside the full text that document() returns.
   */
  override fun id(): String = "b797f95baac9a3780dce9656c947283d44d3e67e8cee1bbc573043bdc8a9d9a1"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "MultiWorkplacePaginatedNotificationsList"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, first)

    // The cursor is only sent when it was given
    if (cursor is Optional.Present) {
      writer.name("cursor")
      // present() adapts the string adapter to Optional, so a Present holding null is written as a
      // JSON null rather than skipped.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }

    writer.name("notificationType")
    // The enum is sent as its raw schema string, not its Kotlin name.
    writer.value(notificationType.rawValue)
  }

  override fun adapter(): ObjectAdapter<Data> = CurrentUserDataAdapter.obj(false)

  /**
   * Equality covers all three variables, so two queries for the same page size, cursor and type
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || other !is MultiWorkplacePaginatedNotificationsListQuery) return false
    if (first != other.first) return false
    if (cursor != other.cursor) return false
    if (notificationType != other.notificationType) return false
    return true
  }

  /**
   * Combines the hashes with a 31 multiplier, in the same field order that equals checks.
   */
  override fun hashCode(): Int {
    var __result = first.hashCode()
    __result = 31 * __result + cursor.hashCode()
    __result = 31 * __result + notificationType.hashCode()
    return __result
  }

  override fun toString(): String = "MultiWorkplacePaginatedNotificationsListQuery(first=$first, cursor=$cursor, notificationType=$notificationType)"

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  /**
   * asCurrentUserGlobal and asError mirror the query's two inline fragments on CurrentUserGlobal
   * and Error. __typename names the type actually returned.
   */
  data class CurrentUser(
    val __typename: String,
    val asCurrentUserGlobal: AsCurrentUserGlobal?,
    val asError: AsError?,
  )

  data class AsCurrentUserGlobal(
    val __typename: String,
    val notification: Notification?,
  )

  data class Notification(
    val hasNotifications: Boolean?,
    val notificationConnection: NotificationConnection?,
  )

  /**
   * Both the list and its entries may be null, while pageInfo is always present.
   */
  data class NotificationConnection(
    val nodes: List<Node?>?,
    val pageInfo: PageInfo,
  )

  /**
   * Each node carries its fields only through the notificationNode fragment, held in Fragments.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val notificationNode: NotificationNode,
    )
  }

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
  )

  data class AsError(
    val __typename: String,
    val message: String,
  )

  companion object {
    /**
     * The notificationNode fragment is appended after the query. The dollar signs are escaped so
     * Kotlin does not read them as string templates.
     */
    private const val OPERATION_DOCUMENT: String =
        "query MultiWorkplacePaginatedNotificationsList(\$first: Int!, \$cursor: String, \$notificationType: NotificationQueryType!) { currentUser { __typename ... on CurrentUserGlobal { notification { hasNotifications notificationConnection(first: \$first, after: \$cursor, notificationType: \$notificationType) { nodes { __typename ...notificationNode } pageInfo { endCursor hasNextPage } } } } ... on Error { message } } }  fragment notificationNode on NotificationTrayItem { id peopleCount reactionsCount defaultTitle content(withMentionMarkups: true) timestamp data status createdAt notificationType cta { name url } user { id name avatar } video { id name url enhancedVideo { __typename ... on RegularUserVideo { thumbnails { default } } } } workspace { name icon } }"
  }
}
