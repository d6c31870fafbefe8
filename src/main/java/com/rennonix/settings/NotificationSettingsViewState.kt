/*
 * Holds each notification preference's on/off state by key for a Mavericks view model; all four
 * known keys start disabled.
 */
package com.rennonix.settings

import com.airbnb.mvrx.MavericksState

data class NotificationSettingsViewState(
  val preferencesMap: Map<String, Boolean> = mapOf(
      "first_video_view_notification" to false,
      "video_comment_notification" to false,
      "comment_reply_notification" to false,
      "video_reaction_notification" to false
  )
) : MavericksState
