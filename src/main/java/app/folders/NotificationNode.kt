/*
 * Immutable model of a notification: an id, optional counts and texts, a required status, type and
 * creation Instant, and optional nested cta, user, video and workspace objects.
 */
package app.folders

import app.graphql.NotificationStatus
import app.graphql.NotificationTrayType
import java.time.Instant

data class NotificationNode(
    val id: String,
    val peopleCount: Int?,
    val reactionsCount: Int?,
    val defaultTitle: String?,
    val content: String?,
    val timestamp: Int?,
    val data: Any?,
    val status: NotificationStatus,
    val createdAt: Instant,
    val notificationType: NotificationTrayType,
    val cta: Cta?,
    val user: User?,
    val video: Video?,
    val workspace: Workspace?,
) {
  data class Cta(
      val name: String,
      val url: String,
  )

  data class User(
      val id: String?,
      val name: String?,
      val avatar: String?,
  )

  data class Thumbnails(
      val default: String?,
  )

  data class AsRegularUserVideo(
      val __typename: String,
      val thumbnails: Thumbnails,
  )

  data class EnhancedVideo(
      val __typename: String,
      val asRegularUserVideo: AsRegularUserVideo?,
  )

  /**
   * To reach a default thumbnail you go through enhancedVideo and asRegularUserVideo, which are
   * both nullable. Then thumbnails is required, but default inside it may still be null.
   */
  data class Video(
      val id: String,
      val name: String,
      val url: String,
      val enhancedVideo: EnhancedVideo?,
  )

  data class Workspace(
      val name: String,
      val icon: String?,
  )
}
