package com.rennonix.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.media3.common.util.Util
import com.rennonix.android.R

/**
 * Creates the playback notification channel and the notification manager.
 */
class NotificationPlayerFactory(private val applicationContext: Context) : PlaybackSourceFactory {
    override fun create(): NotificationPlayerBinder {
        val adapter = kotlinx.coroutines.channels.q_2(10)
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not add a second one.
        if (Util.SDK_INT >= 26) {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "video_player_channel_id",
                applicationContext.getString(R.string.player_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        val manager = t6.m_2(applicationContext, adapter)
        val mHandler = manager.e
        // Each flag is set only once. Message 0 is posted only if q is set and no message 0 is
        // already pending, so repeated calls do not queue duplicates.
        if (!manager.w) {
            manager.w = true
            if (manager.q && !mHandler.hasMessages(0)) {
                mHandler.sendEmptyMessage(0)
            }
        }
        // If x is already set, the method returns here without posting again.
        if (manager.x) return NotificationPlayerBinder(manager)
        manager.x = true
        if (manager.q && !mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessage(0)
        }
        return NotificationPlayerBinder(manager)
    }
}
