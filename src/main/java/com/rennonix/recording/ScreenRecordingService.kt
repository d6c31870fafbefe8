package com.rennonix.recording

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.rennonix.android.activities.MainActivity
import com.rennonix.recording.data.CameraBubbleService
import il.a_2
import kh.RecordingCallback
import kh.RecordingComponent
import kh.RecordingController
import kh.RecordingHelper
import kh.CountdownManager
import kh.NotificationHandler
import kh.Recorder
import kh.WindowCountdownManager
import kotlinx.coroutines.launch
import lh.RecordingAnalyticsHandler
import mh.Components
import java.util.UUID

// Foreground service that records the screen through a MediaProjection.
class ScreenRecordingService : LifecycleService(), RecordingController {
    companion object {
        const val DEFAULT_STATE = 0

        private const val NOTIFICATION_ID = 2990

        private const val ACTION_START_RECORDING_WITH_CAMERA =
            "com.rennonix.android.services.action.startRecordingWithCamera"
        private const val ACTION_STOP_RECORDING_NOTIFICATION =
            "com.rennonix.android.services.action.stopRecordingNotification"
        private const val ACTION_START_RECORDING = "com.rennonix.android.services.action.startRecording"
        private const val ACTION_ADD_CAMERA = "com.rennonix.android.services.action.addCamera"
        private const val ACTION_CANCEL_RECORDING = "com.rennonix.android.services.action.cancelRecording"
        private const val ACTION_STOP_RECORDING = "com.rennonix.android.services.action.stopRecording"
        private const val ACTION_REMOVE_CAMERA = "com.rennonix.android.services.action.removeCamera"
        private const val ACTION_STOP_CAMERA_SERVICE = "com.rennonix.android.services.action.STOPPED"
        private const val ACTION_START_CAMERA_BUBBLE =
            "com.rennonix.android.services.action.START_CAMERA_BUBBLE"

        private const val SHOW_ERROR_DIALOG = "SHOW_ERROR_DIALOG"
        private const val NAVIGATE_TO_LOOMS = "NAVIGATE_TO_LOOMS"

        /**
         * The service is put in the foreground before the projection is requested, because the
         * platform only hands out a MediaProjection to an app running a foreground service. A
         * second call while a recording is flagged only logs and returns. data must be the
         * screen-capture consent result, and a null one throws at the !! below.
         */
        suspend fun startRecordingAsync(service: ScreenRecordingService, data: Intent?) {
            if (service.recordingInProgress) {
                a_2.h("Recording was already in progress. Ignoring")
                return
            }
            val initialState = service.notificationHandler.state()

            service.startForeground(
                NOTIFICATION_ID,
                service.notificationHandler.build(initialState)
            )

            service.recordingInProgress = true
            service.mediaProjection =
                service.mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data!!)
            service.mediaProjection.registerCallback(
                service.mediaProjectionCallback,
                service.handler
            )
            service.helper.start(
                service.mediaProjection, RecordingCallback(
                    service
                )
            )
            // The monitor runs in lifecycleScope, so it is cancelled when the service is
            // destroyed. Each released recorder clears the recorder field through
            // onRecorderReleased.
            service.lifecycleScope.launch {
                service.helper.monitorRecorders(
                    service.notificationHandler,
                ) { recorder: Recorder -> service.onRecorderReleased(recorder) }
            }
        }

    }


    lateinit var mediaProjectionManager: MediaProjectionManager
    lateinit var mediaProjection: MediaProjection
    lateinit var mediaProjectionCallback: ProjectionCallback
    lateinit var handler: Handler
    var recordingInProgress = false
    var cameraBound = false
    lateinit var notificationHandler: NotificationHandler
    lateinit var countdownManager: CountdownManager
    lateinit var helper: RecordingHelper
    var recorder: Recorder? = null
    var binder = ServiceBinder()
    val handlerThread = HandlerThread("CAPTUREDROID", Process.THREAD_PRIORITY_FOREGROUND)

    val cameraServiceConnection: ServiceConnection = run {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val binder = service as CameraBubbleService.LocalBinder
                cameraBound = true
            }

            override fun onServiceDisconnected(name: ComponentName) {
                cameraBound = false
            }
        }
    }


    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    inner class ServiceBinder : Binder() {
    }

    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        val maybeComponent = Components.from(this)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // If the app component is not a RecordingComponent, the service stops before any lateinit
        // field is set. Any later use of those fields would then throw.
        when (maybeComponent) {
            is RecordingComponent -> {}
            else -> {
                stopSelf()
                return
            }
        }
        val component: RecordingComponent = maybeComponent

        val videoStorage = component.storage()
        val recorderFactory = component.factory()
        val scheduler = component.scheduler()
        val analyticsLogger = component.analyticsLogger()
        val settings = component.settings()
        mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val windowManager =
            applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val recordingAnalyticsHandlerFactory = { recordingSession: UUID, locationName: String? ->
            RecordingAnalyticsHandler(analyticsLogger, recordingSession, locationName)
        }
        helper = RecordingHelper(
            videoStorage = videoStorage,
            recorderFactory = recorderFactory,
            scheduler = scheduler,
            settings = settings,
            tearDown = ::tearDown,
            destroy = ::stopSelf,
            lifecycleScope = lifecycleScope,
            recordingAnalyticsHandlerFactory = recordingAnalyticsHandlerFactory
        )
        mediaProjectionCallback = ProjectionCallback()

        // The thread must be started before its looper is read; an unstarted HandlerThread has no
        // looper to give.
        handlerThread.start()
        val looper = handlerThread.looper
        handler = Handler(looper)
        notificationHandler = NotificationHandler(context)

        countdownManager = WindowCountdownManager(windowManager, layoutInflater)
    }

    override fun onDestroy() {
        unbindCameraBubble()
        handlerThread.quitSafely()
        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getAction()) {
            ACTION_STOP_RECORDING_NOTIFICATION -> {
                stopRecording(false)
                launchMainActivity(false)
                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_CANCEL_RECORDING -> {
                stopRecording(true)
                launchMainActivity(false)
                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_STOP_RECORDING -> {
                stopRecording(false)
                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_ADD_CAMERA -> {
                addCameraBubble()

                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_REMOVE_CAMERA -> {
                unbindService(cameraServiceConnection)
                cameraBound = false
                val cameraIntent =
                    Intent(this, CameraBubbleService::class.java).apply {
                        setAction(ACTION_STOP_CAMERA_SERVICE)
                    }
                stopService(cameraIntent)
                // The notification is rebuilt under the same id, so the running recording's
                // notification now shows the camera as inactive.
                notificationHandler.cameraActive = false
                notificationHandler.notificationManager.notify(
                    NOTIFICATION_ID,
                    notificationHandler.build(notificationHandler.state())
                )

                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_START_RECORDING -> {
                notificationHandler.showCountdown()
                // The consent result is read only when the 3-step countdown finishes. Recording
                // therefore starts after the countdown, not when the command arrives.
                countdownManager.start(3) {
                    val responseIntent = intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    lifecycleScope.launch {
                        startRecordingAsync(this@ScreenRecordingService, responseIntent)
                    }
                }
                // Not sticky because the consent Intent cannot be replayed. A restart after the
                // process is killed would arrive with no usable data.
                return START_NOT_STICKY
            }

            ACTION_START_RECORDING_WITH_CAMERA -> {
                notificationHandler.showCountdown()
                countdownManager.start(3) {
                    val responseIntent = intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    lifecycleScope.launch {
                        startRecordingAsync(this@ScreenRecordingService, responseIntent)
                        // The bubble is added only after startRecordingAsync returns, so the
                        // notification update below targets the foreground notification already
                        // posted. It is added even when the start was ignored because a recording
                        // was in progress.
                        addCameraBubble()
                    }
                }
                return START_NOT_STICKY
            }

            else -> return super.onStartCommand(intent, flags, startId)
        }
    }

    inner class ProjectionCallback : MediaProjection.Callback() {
        override fun onStop() {
            super.onStop()
            a_2.a("Recording Stopped")
            // Projection callbacks run on the handler thread, so this ends that thread's loop once
            // the projection stops. Anything posted to handler afterwards is not run.
            handler.looper.quitSafely()
        }
    }

    /**
     * A stop request is still carried out when no recording is flagged; the message is only
     * logged. When the helper is STARTED, it gets the stop. In any other state, teardown runs here
     * and stopSelf() follows even if teardown throws. Recorder release is launched as a coroutine,
     * so it finishes after this returns.
     */
    override fun stopRecording(dontSave: Boolean) {
        if (!recordingInProgress) {
            a_2.h("Recording is not in progress")
        }
        unbindCameraBubble()
        val state= helper.state.get()
        val granularState = helper.state.get()
        if (granularState == RecordingHelper.State.STARTED) {
            helper.stop(dontSave)
        } else {
            a_2.k("Why are we trying to stop a recorder that is not recording! (state is %s)", state.name)
            try {
                tearDown()
            } catch (e: Exception) {
                a_2.j(e, "Exception on teardown")
            } finally {
                stopSelf()
            }
        }
        lifecycleScope.launch {

            recorder?.release()
        }
    }

    /**
     * The callback is unregistered before stop(), so stopping here does not run
     * ProjectionCallback.onStop. The handler thread is then left for onDestroy to quit.
     * stopForeground(true) also removes the recording notification.
     */
    fun tearDown() {
        mediaProjection.unregisterCallback(mediaProjectionCallback)
        mediaProjection.stop()
        stopForeground(true)
        recordingInProgress = false
    }

    override fun onRecorderReleased(recorder: Recorder) {

        this.recorder = null
    }


    fun launchMainActivity(showErrorDialog: Boolean) {
        val intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        Intent(this, MainActivity::class.java).apply {
            // Start the activity in a fresh task, clearing whatever the task held before.
            setFlags(intentFlags)
            setAction(Intent.ACTION_MAIN)

            putExtra(SHOW_ERROR_DIALOG, showErrorDialog)
            putExtra(NAVIGATE_TO_LOOMS, true)
            startActivity(this)
        }
    }


    fun addCameraBubble() {
        val cameraIntent =
            Intent(this, CameraBubbleService::class.java).apply {
                setAction(ACTION_START_CAMERA_BUBBLE)
            }
        this.startService(cameraIntent)
        // The bubble service is both started and bound, so it keeps running after unbinding until
        // stopService is called, as ACTION_REMOVE_CAMERA does. BIND_AUTO_CREATE creates it if the
        // start has not yet taken effect.
        this.bindService(cameraIntent, cameraServiceConnection, BIND_AUTO_CREATE)
        notificationHandler.cameraActive = true

        notificationHandler.notificationManager.notify(
            NOTIFICATION_ID,
            notificationHandler.build(notificationHandler.state())
        )
    }

    fun unbindCameraBubble() {
        // Unbinding happens only after the connection has reported itself connected, and only
        // once, because the flag is cleared right after.
        if (cameraBound) {
            unbindService(cameraServiceConnection)
            cameraBound = false
        }
    }
}
