/*
 * Builds a paged GraphQL query for notification tray items of one NotificationQueryType. The
 * caller sets the page size with first and passes a cursor that says where to continue. The
 * response's PageInfo.endCursor is the value to pass as cursor for the next page, and hasNextPage
 * says whether that page exists. The nested data classes mirror the selection: the aliased
 * notificationsPage result is either a GetNotificationsPayload or an Error, each node carries the
 * notificationNode fragment, and adapter() parses the response into these classes.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.NotificationsListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.NotificationNode
import app.graphql.NotificationQueryType

class PaginatedNotificationsListQuery(
    val first: Int,
    val cursor: Optional<String?>,
    val notificationType: NotificationQueryType,
) : Query<PaginatedNotificationsListQuery.Data> {

    data class Data(
		val notificationsList: NotificationsList?,
	) : Query.Data

    /**
     * asGetNotificationsPayload is set only when the result matches the GetNotificationsPayload
     * inline fragment, and asError only when it matches Error. For any other type, both stay null.
     */
    data class NotificationsList(
		val __typename: String,
		val asGetNotificationsPayload: AsGetNotificationsPayload?,
		val asError: AsError?,
	)

    data class AsGetNotificationsPayload(
		val __typename: String,
		val notifications: Notifications?,
	)

    /**
     * The nodes list and each entry in it may be null, so callers must skip null entries. pageInfo
     * is always present.
     */
    data class Notifications(
		val nodes: List<Node?>?,
		val pageInfo: PageInfo,
	)

    data class Node(
		val __typename: String,
		val fragments: Fragments,
	) {
        /**
         * Holds the parsed notificationNode fragment, which carries the item's fields such as
         * title, content, user, video and workspace.
         */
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

    override fun adapter(): Adapter<Data> {
        return NotificationsListAdapter.obj(
            false
        )
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String {
        return "5a4dbf5d4ab59bf2639fefc863d2a2870f94fa94fe1d40e0b8a282aae11b485d"
    }

    override fun document(): String {
        return "query PaginatedNotificationsList(\$first: Int!, \$cursor: String, \$notificationType: NotificationQueryType!) { notificationsList: notificationsPage { __typename ... on GetNotificationsPayload { notifications(first: \$first, after: \$cursor, notificationType: \$notificationType) { nodes { __typename ...notificationNode } pageInfo { endCursor hasNextPage } } } ... on Error { message } } }  fragment notificationNode on NotificationTrayItem { id peopleCount reactionsCount defaultTitle content(withMentionMarkups: true) timestamp data status createdAt notificationType cta { name url } user { id name avatar } video { id name url enhancedVideo { __typename ... on RegularUserVideo { thumbnails { default } } } } workspace { name icon } }"
    }

    override fun name(): String {
        return "PaginatedNotificationsList"
    }

    override fun toString(): String {
        return "PaginatedNotificationsListQuery(first=$first, cursor=$cursor, notificationType=$notificationType)"
    }

    override fun equals(other: Any?) = other === this || other is PaginatedNotificationsListQuery && 
           first == other.first &&
           cursor == other.cursor && notificationType == other.notificationType

    override fun hashCode() = (((first.hashCode()) * 31 + cursor.hashCode()) * 31 + notificationType.hashCode())

    /**
     * For a first page, such as first = 20 with cursor Absent, the variables are only first: 20
     * and notificationType. To continue, pass Optional.Present(endCursor) as the cursor.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("first")
        IntAdapter.toJson(
            writer, customScalarAdapters,
            this.first
        )
                            if (this.cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                this.cursor
            )
                    }
                                                                writer.name("notificationType")
        // notificationType is sent as its rawValue string.
        writer.value(this.notificationType.rawValue)
                }
}
