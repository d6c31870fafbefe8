package com.rennonix.pushnotifications

import android.content.Context
import app.lifecycle.TrackerProvider
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import onboarding.OnboardingEvent

class LoomPushNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

  /**
   * Reports every incoming OneSignal notification as a "received" analytics event and completes
   * the event with a copy of the notification.
   *
   * A "reminder_to_record_notification" notificationType is tracked as
   * "reminder_to_record_mobile".
   */
  override fun remoteNotificationReceived(context: Context?, event: OSNotificationReceivedEvent?) {
    // With no event there is nothing to report or complete.
    if (event == null) return
    val remoteNotification = event.notification

    // Unchanged copy of the received notification
    val unmodifiedNotification = remoteNotification.mutableCopy()

    // notificationType is cast to String and becomes the tracked client name; a missing one is
    // sent as the text "null". Only
    // "reminder_to_record_notification" is renamed, to "reminder_to_record_mobile".
    when (val type = remoteNotification.additionalData?.opt("notificationType") as? String ?: "null") {
      "reminder_to_record_notification" ->
        context?.let {
          // With a null context nothing is tracked, but the event is still completed below. A null
          // notification id is sent as the text "null".
          (it.applicationContext as TrackerProvider).tracker.analytics.log(
            OnboardingEvent(
              action = "received",
              notificationId = remoteNotification.notificationId ?: "null",
              notificationType = "reminder_to_record_mobile"
            )
          )
        }

      else -> context?.let {
        (it.applicationContext as TrackerProvider).tracker.analytics.log(
          OnboardingEvent(
            action = "received",
            notificationId = remoteNotification.notificationId ?: "null",
            notificationType = type
          ),
        )
      }
    }

    // This runs after tracking and whatever the type, so every non-null event is completed.
    event.complete(unmodifiedNotification)
  }
}
