/*
 * Holds the four on/off push-notification flags from a successful settings read.
 */
package com.rennonix.pushnotifications.data

data class UserPushNotificationSettings(
  val videoFirstViewNotificationsEnabled: Boolean,
  val commentNotificationsEnabled: Boolean,
  val commentReplyNotificationsEnabled: Boolean,
  val reactionNotificationsEnabled: Boolean
)
