package com.rennonix.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.ui.DefaultMediaDescriptionAdapter
import androidx.media3.ui.PlayerNotificationManager
import com.rennonix.android.R

/**
 * Creates the playback notification channel and the notification manager.
 */
class NotificationPlayerFactory(private val applicationContext: Context) : PlaybackSourceFactory {
    override fun create(): NotificationPlayerBinder {
        val adapter = DefaultMediaDescriptionAdapter(null)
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
        val manager = PlayerNotificationManager.Builder(applicationContext, NOTIFICATION_ID, "video_player_channel_id")
            .setMediaDescriptionAdapter(adapter)
            .build()
        // The manager's two flags set here, in its field order after isNotificationStarted: next action in the compact
        // view, then the rewind action. Each setter posts an update only when the value changes and a notification shows.
        manager.setUseNextActionInCompactView(true)
        manager.setUseRewindAction(true)
        return NotificationPlayerBinder(manager)
    }

    private companion object {
        /** The playback notification's id; the screen-recording notification uses 2990. */
        const val NOTIFICATION_ID = 2991
    }
}
