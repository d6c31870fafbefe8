package com.rennonix.pushnotifications

import android.content.Context
import com.onesignal.g2_2
import com.onesignal.k3_2
import com.onesignal.t1_2
import com.onesignal.u1_2
import onboarding.OnboardingEvent
import kotlinx.coroutines.channels.q_2

class LoomPushNotificationServiceExtension : k3_2.o_2 {

  /**
   * Reports every incoming OneSignal notification as a "received" analytics event and completes
   * the event with a copy of the notification.
   *
   * A "reminder_to_record_notification" notificationType is tracked as
   * "reminder_to_record_mobile".
   */
  override fun remoteNotificationReceived(context: Context?, event: g2_2?) {
    // With no event there is nothing to report or complete.
    if (event == null) return
    val remoteNotification = event.d

    // Field-by-field copy of the received notification
    val unmodifiedNotification: u1_2 = t1_2()
    unmodifiedNotification.p = 1
    unmodifiedNotification.a = remoteNotification.a
    unmodifiedNotification.b = remoteNotification.b
    unmodifiedNotification.c = remoteNotification.c
    unmodifiedNotification.d = remoteNotification.d
    unmodifiedNotification.e = remoteNotification.e
    unmodifiedNotification.f = remoteNotification.f
    unmodifiedNotification.g = remoteNotification.g
    unmodifiedNotification.h = remoteNotification.h
    unmodifiedNotification.i = remoteNotification.i
    unmodifiedNotification.j = remoteNotification.j
    unmodifiedNotification.k = remoteNotification.k
    unmodifiedNotification.l = remoteNotification.l
    unmodifiedNotification.m = remoteNotification.m
    unmodifiedNotification.n = remoteNotification.n
    unmodifiedNotification.o = remoteNotification.o
    unmodifiedNotification.p = remoteNotification.p
    unmodifiedNotification.q = remoteNotification.q
    unmodifiedNotification.r = remoteNotification.r
    unmodifiedNotification.s = remoteNotification.s
    unmodifiedNotification.t = remoteNotification.t
    unmodifiedNotification.u = remoteNotification.u
    unmodifiedNotification.v = remoteNotification.v
    unmodifiedNotification.w = remoteNotification.w
    unmodifiedNotification.x = remoteNotification.x
    unmodifiedNotification.y = remoteNotification.y
    unmodifiedNotification.z = remoteNotification.z

    // notificationType is cast to String and becomes the tracked client name. Only
    // "reminder_to_record_notification" is renamed, to "reminder_to_record_mobile".
    when (val type = remoteNotification.h?.a("notificationType") as String) {
      "reminder_to_record_notification" ->
        context?.let {
          // With a null context nothing is tracked, but the event is still completed below. A null
          // c is sent as the text "null".
          q_2.G(it).analyticsLogger()?.track(
            OnboardingEvent(
              action = "received",
              screen = remoteNotification.c ?: "null",
              client = "reminder_to_record_mobile"
            )
          )
        }

      else -> context?.let {
        q_2.G(it).analyticsLogger()?.track(
          OnboardingEvent(
            action = "received",
            screen = remoteNotification.c ?: "null",
            client = type
          ),
        )
      }
    }

    // This runs after tracking and whatever the type, so every non-null event is completed.
    event.a(unmodifiedNotification)
  }
}
