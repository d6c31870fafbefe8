/*
 * Shows a draggable floating window with a live front-camera preview while running as a foreground
 * service. On the START_CAMERA_BUBBLE action, onStartCommand posts the foreground notification,
 * inflates the overlay and adds it to the WindowManager. Once the camera provider is ready, it
 * binds a CameraX Preview to this service's lifecycle. windowManager, layoutParams and overlayView
 * are public because DragTouchListener reads them and updates them to move the window. When
 * clients unbind, the service stops itself, and onDestroy then removes the overlay and broadcasts
 * STOPPED.
 */
package com.rennonix.recording.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Binder
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import com.google.common.util.concurrent.ListenableFuture
import com.rennonix.android.R

class CameraBubbleService : LifecycleService() {
    private lateinit var cameraNotification: CameraNotification
    var windowManager: WindowManager? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var overlayView: View? = null

    private var previewView: PreviewView? = null
    private var bubbleController: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Holds the bound Preview so configuration changes can update its target rotation; it is null
     * until the camera provider callback has run.
     */
    private var orientationHandler: Preview? = null

    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        // The super call lets LifecycleService advance its lifecycle, and the CameraX binding in
        // onStartCommand follows that lifecycle.
        super.onBind(intent)
        return binder
    }

    /**
     * Has no methods; binding only ties the service's life to the client's connection.
     */
    inner class LocalBinder : Binder()

    override fun onUnbind(intent: Intent?): Boolean {
        /**
         * Stopping here ends the service when clients unbind, and onDestroy then removes the
         * bubble.
         */
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape uses ROTATION_90, and every other orientation uses STATE_IDLE, which is 0, the
        // same value as Surface.ROTATION_0. The ?. call does nothing until the preview has been
        // bound.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationHandler?.setTargetRotation(Surface.ROTATION_90)
        } else {
            orientationHandler?.setTargetRotation(STATE_IDLE)
        }
    }

    override fun onCreate() {
        super.onCreate()
        //create the CameraNotification instance
        this.cameraNotification = CameraNotification(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        overlayView?.let { windowManager?.removeView(it) }
        // Sent after teardown, so receivers learn the bubble is gone.
        this.sendBroadcast(Intent("com.rennonix.android.services.action.STOPPED"))
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // The channel is created on every command, before startForeground below posts its
        // notification on this channel id.
        val channel = NotificationChannel(
            "camera_service_channel_id",
            cameraNotification.channelName,
            NotificationManager.IMPORTANCE_LOW,
        )
        //set the light to the specific color
        channel.lightColor = Color.MAGENTA
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        cameraNotification.notificationManager.createNotificationChannel(channel)
        when (intent?.action) {
            "com.rennonix.android.services.action.START_CAMERA_BUBBLE" -> {
                /**
                 * start the camera foreground service
                 */
                val context = cameraNotification.context
                val notification = NotificationCompat.Builder(context, "camera_service_channel_id")
                    .setContentText(context.getText(R.string.cam_bubble_on))
                    .setColor(context.getColor(R.color.blurple))
                    .setSmallIcon(R.drawable.ic_loom_notification)
                    .setTicker(context.getText(R.string.app_name))
                    .build()
                startForeground(6660, notification)

                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // A bubble already on screen is taken down before the new one is added.
                overlayView?.let { windowManager?.removeView(it) }
                //using XML creating floating camera layout
                overlayView = inflater.inflate(R.layout.camera_overlay, null)
                previewView = overlayView?.findViewById(R.id.camera_preview)

                // COMPATIBLE makes PreviewView render through a TextureView instead of a
                // SurfaceView.
                previewView?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

                // WRAP_CONTENT sizes the window to the inflated layout. The overlay type draws
                // above other apps. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
                layoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                ).apply {
                    // With START|TOP gravity, x and y are pixel offsets from the top-left corner,
                    // so the bubble starts at the left edge, 1600 px down. DragTouchListener
                    // rewrites these same fields while dragging.
                    gravity = Gravity.START or Gravity.TOP
                    x = 0
                    y = 1600
                }

                //add the overlay view to the window manager and make it draggable
                windowManager =
                    this@CameraBubbleService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager?.addView(overlayView, layoutParams)
                (overlayView?.findViewById<LinearLayout>(R.id.floating_layout) as LinearLayout)
                    .setOnTouchListener(DragTouchListener(this))

                //start the camera on the bubble
                bubbleController = ProcessCameraProvider.getInstance(this).apply {
                    // Runs on the main thread once the provider future has completed, so get()
                    // returns without blocking.
                    addListener({
                        val cameraProvider = get()
                        val preview = Preview.Builder().build()
                        preview.setSurfaceProvider(previewView?.surfaceProvider)
                        orientationHandler = preview
                        // Unbinding first means a repeated START command replaces the earlier
                        // preview instead of adding a second one.
                        cameraProvider.unbindAll()
                        // With the service as lifecycle owner, the camera is released when the
                        // service is destroyed.
                        cameraProvider.bindToLifecycle(
                            this@CameraBubbleService,
                            CameraSelector.DEFAULT_FRONT_CAMERA,
                            preview,
                        )
                    }, ContextCompat.getMainExecutor(this@CameraBubbleService))
                }
            }

            "com.rennonix.android.services.action.STOPPED" -> stopSelf()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * Zero, used as the target rotation for any orientation that is not landscape.
         */
        const val STATE_IDLE = 0
    }
}
