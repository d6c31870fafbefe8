/*
 * Builds the screen-recording notification: a custom RemoteViews layout with an elapsed-time
 * chronometer and buttons that send stop, cancel, camera add/remove and pause/resume actions to
 * ScreenRecordingService. showCountdown creates the channel and resets the timer state. After
 * that, state() produces the layout and build() wraps it in a Notification, and the layout is
 * rebuilt whenever the recording or camera state changes. Which buttons appear depends on
 * isRecordingInProgress and cameraBubbleRunning. The chronometer fields carry elapsed time across
 * pauses, so each rebuild both reads that state and updates it.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.rennonix.android.R
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * isRecordingInProgress is read on every rebuild: true means the recording is running, and false
 * means it is paused.
 */
class RecordingNotifier(
    private val context: Context,
    private val isRecordingInProgress: StateFlow<Boolean>,
) {

    val notificationManager: NotificationManager =
        context.getSystemService(
            Context.NOTIFICATION_SERVICE,
        ) as NotificationManager

    /**
     * The user-visible name for the channel that showCountdown creates.
     */
    val channelName: String =
        context.getString(
            R.string.screen_recording_notification_channel_name,
        )

    /* Whether CameraBubbleService is running
     * - the notification shows the camera as ON if so, OFF otherwise
     */

    private var cameraBubbleRunning = run {
        // Checked once, at construction: it scans the running services for one whose class name
        // matches CameraBubbleService. Later changes arrive only through cameraActive.
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE asks for as many entries as the system will return.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (CameraBubbleService::class.java.name == service.service.className) {
                    return@run true
                }
            }
        } catch (e: Exception) {
            // Any failure in the lookup is logged, and the value then falls back to false.
            Timber.Forest.e("Error checking if service is running: $e")
        }
        false
    }

    // Chronometer base, offset 3 seconds from now
    private var chronometerBase = SystemClock.elapsedRealtime() + 3000

    // Offset of the chronometer base from now, saved while paused
    private var pausedElapsedMillis: Long = 0

    // Whether pausedElapsedMillis holds an offset not yet applied on resume
    private var pauseOffsetSaved = false

    /**
     * Posts on "recording_service_channel_id", the channel showCountdown creates.
     * DecoratedCustomViewStyle keeps the system header and icon around the custom layout.
     */
    fun buildNotification(remoteViews: RemoteViews): Notification {
        val builder = NotificationCompat.Builder(context, "recording_service_channel_id")
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViews)
            .setContentTitle(context.getText(R.string.app_name))
            .setColor(context.getColor(R.color.blurple))
            .setContentText(context.getText(R.string.recording_in_progress))
            .setSubText(context.getString(R.string.recording_in_progress))
            .setSmallIcon(R.drawable.ic_loom_notification)
            .build()

        return builder
    }

    /**
     * Builds the remote views layout
     * for the notification
     * @return RemoteViews
     */
    fun buildRemoteViews(): RemoteViews {
        // Each call inflates a fresh layout, so every button, icon and chronometer setting below
        // must be applied again on every rebuild.
        val notificationLayout =
            RemoteViews(context.packageName, R.layout.ff_notification_custom_layout)

        // Set initial chronometer state
        notificationLayout.setChronometer(
            R.id.recording_time_elapsed,
            chronometerBase,
            null,
            true,
        )

        // click listener for stop recording
        val stopRecordingIntent =
            Intent(context, ScreenRecordingService::class.java).apply {
                action = "com.rennonix.android.services.action.stopRecording"
            }
        // Every PendingIntent here uses request code 0. They stay distinct because their intents
        // differ by action. FLAG_UPDATE_CURRENT refreshes a matching existing one, and
        // FLAG_IMMUTABLE stops the receiver from altering the intent.
        val stopRecordingPendingIntent = PendingIntent.getService(
            context,
            0,
            stopRecordingIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        notificationLayout.setOnClickPendingIntent(R.id.stop_recording, stopRecordingPendingIntent)

        // click listener for cancel recording
        val cancelRecordingIntent =
            Intent(context, ScreenRecordingService::class.java).apply {
                action = "com.rennonix.android.services.action.cancelRecording"
            }
        val cancelRecordingPendingIntent = PendingIntent.getService(
            context,
            0,
            cancelRecordingIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        notificationLayout.setOnClickPendingIntent(
            R.id.cancel_recording,
            cancelRecordingPendingIntent,
        )

        // When the bubble is on, the button shows the on icon and sends removeCamera; otherwise it
        // shows the off icon and sends addCamera. A click does not change the flag itself; the
        // service has to set cameraActive and rebuild.
        if (cameraBubbleRunning) {
            notificationLayout.setImageViewResource(
                R.id.toggle_camera_bubble,
                R.drawable.ic_cam_on_circle_notification,
            )
            notificationLayout.setContentDescription(
                R.id.toggle_camera_bubble,
                context.resources.getString(R.string.stop_camera_bubble),
            )
            // click listener for removing the camera bubble
            val removeCameraIntent =
                Intent(context, ScreenRecordingService::class.java).apply {
                    action = "com.rennonix.android.services.action.removeCamera"
                }
            val removeCameraPendingIntent = PendingIntent.getService(
                context,
                0,
                removeCameraIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            notificationLayout.setOnClickPendingIntent(
                R.id.toggle_camera_bubble,
                removeCameraPendingIntent,
            )
        } else {
            notificationLayout.setImageViewResource(
                R.id.toggle_camera_bubble,
                R.drawable.ic_cam_off_circle_notification,
            )
            notificationLayout.setContentDescription(
                R.id.toggle_camera_bubble,
                context.resources.getString(R.string.start_camera_bubble),
            )
            // click listener for adding the camera bubble
            val addCameraIntent =
                Intent(context, ScreenRecordingService::class.java).apply {
                    action = "com.rennonix.android.services.action.addCamera"
                }
            val addCameraPendingIntent = PendingIntent.getService(
                context,
                0,
                addCameraIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            notificationLayout.setOnClickPendingIntent(
                R.id.toggle_camera_bubble,
                addCameraPendingIntent,
            )
        }

        // Made visible on every rebuild, because each layout is inflated from the XML defaults.
        notificationLayout.setViewVisibility(R.id.toggle_pause_resume, View.VISIBLE)

        // While running, the button offers pause and the chronometer ticks. While paused, it
        // offers resume and the chronometer is frozen.
        if (isRecordingInProgress.value) {
            notificationLayout.setImageViewResource(
                R.id.toggle_pause_resume,
                R.drawable.ic_pause_notification,
            )
            notificationLayout.setContentDescription(
                R.id.toggle_pause_resume,
                context.resources.getString(R.string.pause_recording),
            )
            // click listener for pausing recording
            val pauseRecordingIntent =
                Intent(context, ScreenRecordingService::class.java).apply {
                    action = "com.rennonix.android.services.action.pauseRecording"
                }
            val pauseRecordingPendingIntent = PendingIntent.getService(
                context,
                0,
                pauseRecordingIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            notificationLayout.setOnClickPendingIntent(
                R.id.toggle_pause_resume,
                pauseRecordingPendingIntent,
            )

            // On the first rebuild after resuming, the saved offset becomes the new base. For
            // example, a pause taken 10 s into recording saved -10000, so the base becomes now
            // minus 10000 and the display continues from 00:10, leaving out the paused time.
            // Clearing the flag keeps that base for later rebuilds while running.
            if (pauseOffsetSaved) {
                chronometerBase = SystemClock.elapsedRealtime() + pausedElapsedMillis
                pauseOffsetSaved = false
            }
            // Passing true keeps the chronometer ticking from the base.
            notificationLayout.setChronometer(
                R.id.recording_time_elapsed,
                chronometerBase,
                null,
                true,
            )
        } else {
            notificationLayout.setImageViewResource(
                R.id.toggle_pause_resume,
                R.drawable.ic_resume_notification,
            )
            notificationLayout.setContentDescription(
                R.id.toggle_pause_resume,
                context.resources.getString(R.string.resume_recording),
            )
            // click listener for resuming recording
            val resumeRecordingIntent =
                Intent(context, ScreenRecordingService::class.java).apply {
                    action = "com.rennonix.android.services.action.resumeRecording"
                }
            val resumeRecordingPendingIntent = PendingIntent.getService(
                context,
                0,
                resumeRecordingIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            notificationLayout.setOnClickPendingIntent(
                R.id.toggle_pause_resume,
                resumeRecordingPendingIntent,
            )

            // The offset is taken only on the first rebuild after pausing. Recomputing it on later
            // rebuilds while still paused would count the paused time as recorded time.
            if (!pauseOffsetSaved) {
                // The result is negative once the countdown has ended. For example, with the base
                // set 10 s before now it is -10000; it is positive if the pause comes during the
                // countdown.
                pausedElapsedMillis = chronometerBase - SystemClock.elapsedRealtime()
                pauseOffsetSaved = true
            }
            // Passing false freezes the display while paused.
            notificationLayout.setChronometer(
                R.id.recording_time_elapsed,
                chronometerBase,
                null,
                false,
            )
        }
        return notificationLayout
    }

    /** Whether the camera bubble shows as on; set by the service when it adds or removes the bubble. */
    var cameraActive: Boolean
        get() = cameraBubbleRunning
        set(value) {
            // Only stores the value; the icon and action change on the next buildRemoteViews.
            cameraBubbleRunning = value
        }

    /** The notification's current layout, built anew from the recording and camera state. */
    fun state(): RemoteViews = buildRemoteViews()

    /** The recording notification showing [remoteViews]. */
    fun build(remoteViews: RemoteViews): Notification = buildNotification(remoteViews)

    /**
     * Called as the 3-second countdown starts: makes sure the channel exists before the recording
     * notification is posted, and starts the chronometer when the countdown ends.
     */
    fun showCountdown() {
        // IMPORTANCE_LOW posts without sound. Creating the same channel id again on later
        // recordings does not throw.
        notificationManager.createNotificationChannel(
            NotificationChannel("recording_service_channel_id", channelName, NotificationManager.IMPORTANCE_LOW),
        )
        // Setting the base 3 s ahead makes the display reach 00:00 as the countdown ends. Clearing
        // the pause fields drops any offset left from an earlier recording.
        chronometerBase = SystemClock.elapsedRealtime() + 3000
        pausedElapsedMillis = 0
        pauseOffsetSaved = false
    }
}
