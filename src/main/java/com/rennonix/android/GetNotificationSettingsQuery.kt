/*
 * Describes the GetNotificationSettings GraphQL query, which takes no variables and returns
 * whether the mobile setting is on for four kinds of notification. An Apollo client reads the
 * query text, name and id from the companion constants, writes no variables, and turns the
 * response into nested Data objects through the adapter. Each setting, and each level above it, is
 * nullable, so a missing object and a missing flag both arrive as null.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.UserNotificationSettingsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetNotificationSettingsQuery : Query<GetNotificationSettingsQuery.Data> {
  override fun `document`(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = OPERATION_ID

  /**
   * Writes nothing, since the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj wraps the imported object adapter as the Adapter<Data> that reads the response into Data,
   * UserNotificationSettings and the four setting classes.
   */
  override fun adapter(): Adapter<Data> = UserNotificationSettingsAdapter.obj(false)

  // The query has no variables, so all instances are equal
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetNotificationSettingsQuery::class.java

  /**
   * Returns the class hash, so every instance hashes alike, matching equals, which treats all
   * instances as equal; any instance can then stand in for another as a map or cache key.
   */
  override fun hashCode(): Int = GetNotificationSettingsQuery::class.hashCode()

  data class Data(
    val userNotificationSettings: UserNotificationSettings?,
  ) : Query.Data

  data class UserNotificationSettings(
    val video_comment_notification: Video_comment_notification?,
    val comment_reply_notification: Comment_reply_notification?,
    val video_reaction_notification: Video_reaction_notification?,
    val first_video_view_notification: First_video_view_notification?,
  )

  data class Video_comment_notification(
    val mobile: Boolean?,
  )

  data class Comment_reply_notification(
    val mobile: Boolean?,
  )

  data class Video_reaction_notification(
    val mobile: Boolean?,
  )

  data class First_video_view_notification(
    val mobile: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String = "dbc20cc0db528d94ae77c78fd2c9b6539b08eafc38e05cdaea487ac7ed256f78"

    const val OPERATION_DOCUMENT: String =
      "query GetNotificationSettings { userNotificationSettings { video_comment_notification { mobile } comment_reply_notification { mobile } video_reaction_notification { mobile } first_video_view_notification { mobile } } }"

    const val OPERATION_NAME: String = "GetNotificationSettings"
  }
}
