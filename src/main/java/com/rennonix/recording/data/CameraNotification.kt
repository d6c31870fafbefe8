package com.rennonix.recording.data

import android.app.NotificationManager
import android.content.Context
import com.rennonix.android.R

/**
 * Holds the context, notification manager and channel name
 * used by CameraBubbleService for its notification.
 */
//primary constructor which allows to construct the instance using a parameter
class CameraNotification(val context: Context) {
    val notificationManager: NotificationManager
    val channelName: String

    /**
     * Both values are read once at construction, so a later locale change does not update
     * channelName.
     */
    init {
        this.notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.channelName = context.getString(R.string.camera_notification_channel_name)
    }
}
