/*
 * Runs screen recording as a foreground service that other components drive through start-command
 * actions or through the in-process ServiceBinder. A start request shows a three-second countdown,
 * and then startRecordingAsync posts the notification, turns the consent token into a
 * MediaProjection and hands it to the RecordingStateController helper. Stopping either goes
 * through the helper, whose idle callback from onCreate tears down the projection and stops the
 * service, or tears down directly when the helper is not recording. The recordingActive and
 * cameraBubbleActive flows are shared with the notifier and the floating controls, so those follow
 * state changes made here. onCreate must finish with a RecordingDependencies component before any
 * lateinit field is used.
 */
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
import com.rennonix.app.ui.MainActivity
import com.rennonix.recording.data.CameraBubbleService
import timber.log.Timber
import com.rennonix.recording.data.LoomRecorderErrorHandler
import com.rennonix.recording.data.RecordingDependencies
import com.rennonix.recording.data.FloatingControlsOverlay
import com.rennonix.recording.data.RecordingStateController
import com.rennonix.recording.data.CountdownOverlay
import com.rennonix.recording.data.RecordingNotifier
import com.rennonix.recorder.ScreenRecorder
import com.rennonix.app.ui.ComposeUtils
import kotlinx.coroutines.launch
import com.rennonix.recording.data.stopRecordingHelperCoroutine
import recording.RecordingState
import androidx.compose.ui.platform.ComposeView
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.recording.data.pauseRecordingCoroutine
import com.rennonix.recording.data.resumeRecordingCoroutine
import com.rennonix.recording.data.startRecordingCoroutine
import com.rennonix.recording.data.ScreenRecordingController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.util.UUID

// Foreground service that records the screen through a MediaProjection.
class ScreenRecordingService : LifecycleService() {
    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Every startForeground and notify call uses this one id, so each rebuild replaces the
         * foreground notification instead of posting a second one.
         */
        private const val NOTIFICATION_ID = 2990

        /**
         * Unlike ACTION_START_RECORDING, this action reads its token from Intent.EXTRA_INTENT and
         * always adds the camera bubble after the start.
         */
        private const val ACTION_START_RECORDING_WITH_CAMERA =
            "com.rennonix.android.services.action.startRecordingWithCamera"
        private const val ACTION_STOP_RECORDING_NOTIFICATION =
            "com.rennonix.android.services.action.stopRecordingNotification"
        private const val ACTION_START_RECORDING = "com.rennonix.android.services.action.startRecording"
        private const val ACTION_ADD_CAMERA = "com.rennonix.android.services.action.addCamera"
        private const val ACTION_CANCEL_RECORDING = "com.rennonix.android.services.action.cancelRecording"
        private const val ACTION_STOP_RECORDING = "com.rennonix.android.services.action.stopRecording"
        private const val ACTION_REMOVE_CAMERA = "com.rennonix.android.services.action.removeCamera"
        /**
         * Sent to CameraBubbleService when the bubble is removed; ACTION_START_CAMERA_BUBBLE is
         * the matching action when it is added.
         */
        private const val ACTION_STOP_CAMERA_SERVICE = "com.rennonix.android.services.action.STOPPED"
        private const val ACTION_START_CAMERA_BUBBLE =
            "com.rennonix.android.services.action.START_CAMERA_BUBBLE"
        private const val ACTION_PAUSE_RECORDING = "com.rennonix.android.services.action.pauseRecording"
        private const val ACTION_RESUME_RECORDING = "com.rennonix.android.services.action.resumeRecording"

        // Extras of ACTION_START_RECORDING, as ScreenRecordingController sends them.
        private const val EXTRA_PERMISSION_TOKEN = "com.rennonix.android.services.extra.permissionToken"
        private const val EXTRA_WITH_CAMERA = "com.rennonix.android.services.extra.withCamera"
        private const val EXTRA_WITH_MICROPHONE = "com.rennonix.android.services.extra.withMicrophone"

        /**
         * Boolean extras put on the MainActivity intent by launchMainActivity.
         */
        private const val SHOW_ERROR_DIALOG = "loom.intent.extra.EXTRA_SHOW_RECORDING_ERROR"
        private const val NAVIGATE_TO_LOOMS = "loom.intent.extra.EXTRA_SHOW_MY_LOOMS"

        /**
         * A second call while recordingInProgress is true returns at once, so one service instance
         * drives at most one projection at a time. The foreground notification is posted before
         * the projection is obtained, as the platform expects a running foreground service at that
         * point.
         */
        suspend fun startRecordingAsync(service: ScreenRecordingService, data: Intent?) {
            if (service.recordingInProgress) {
                Timber.w("Recording was already in progress. Ignoring")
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
            // Projection callbacks arrive on the handlerThread looper rather than the main thread.
            service.mediaProjection.registerCallback(
                service.mediaProjectionCallback,
                service.handler
            )
            // Recorder errors are passed back through the lambda, which launches the error handler
            // on the service's lifecycle scope.
            service.helper.startScreenRecording(
                service.mediaProjection, { service.lifecycleScope.launch { LoomRecorderErrorHandler(service).handleLoomRecorderError() } },
                service.withCamera, service.withMicrophone
            )
            // Suspends until the helper's state reaches IDLE, then drops the recorder reference
            // through onRecorderReleased.
            service.lifecycleScope.launch {
                service.helper.getState().first { it == RecordingStateController.State.IDLE }
                service.recorder?.let { service.onRecorderReleased(it) }
            }
            service.startRecordingCoroutine()
        }

    }


    lateinit var mediaProjectionManager: MediaProjectionManager
    lateinit var mediaProjection: MediaProjection
    lateinit var mediaProjectionCallback: ProjectionCallback
    lateinit var handler: Handler
    /**
     * True from the start of startRecordingAsync until tearDown; it blocks double starts and
     * decides whether stopSelfSafely tears down.
     */
    var recordingInProgress = false
    /**
     * Set only by cameraServiceConnection and unbindCameraBubble; it keeps unbindService from
     * being called on a connection that is not bound, which the platform rejects with an
     * exception.
     */
    var cameraBound = false
    lateinit var notificationHandler: RecordingNotifier
    internal lateinit var countdownManager: CountdownOverlay
    lateinit var helper: RecordingStateController
    var recorder: ScreenRecorder? = null
    var binder = ServiceBinder()
    /**
     * Started in onCreate and quit in onDestroy or when the projection stops; its looper backs
     * handler.
     */
    val handlerThread = HandlerThread("CAPTUREDROID", Process.THREAD_PRIORITY_FOREGROUND)
    lateinit var analyticsLogger: AnalyticsLogger

    // What the current recording captures besides the screen; set as it starts.
    var withCamera = false
    var withMicrophone = false

    /** Whether the recording runs (true) or is paused (false); the notification and controls follow it. */
    val recordingActive = MutableStateFlow(false)

    /** Whether the camera bubble is shown, for the floating controls. */
    val cameraBubbleActive = MutableStateFlow(false)

    /** The bound ScreenRecordingController's receiver of state changes, if one is bound. */
    var stateListener: ScreenRecordingController.StateForwarder? = null

    val isRecording: Boolean get() = recordingInProgress

    /** The connection to the camera bubble service. */
    val serviceConnection: ServiceConnection get() = cameraServiceConnection

    /** The floating recording controls drawn over other apps. */
    internal val floatingControls: FloatingControlsOverlay by lazy {
        // Built on first access, so analyticsLogger must already be set by onCreate. Pause, resume
        // and camera removal are sent as start commands to this same service, so they take the
        // same onStartCommand path as external intents, while cancel and stop call stopRecording
        // directly.
        FloatingControlsOverlay(
            windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager,
            lifecycleOwner = this,
            service = this,
            analyticsLogger = analyticsLogger,
            startCameraBubble = ::addCameraBubble,
            removeCameraBubble = { startService(Intent(this, ScreenRecordingService::class.java).setAction(ACTION_REMOVE_CAMERA)) },
            cancelRecording = { stopRecording(true) },
            stopScreenRecording = { stopRecording(false) },
            pauseRecording = { startService(Intent(this, ScreenRecordingService::class.java).setAction(ACTION_PAUSE_RECORDING)) },
            resumeRecording = { startService(Intent(this, ScreenRecordingService::class.java).setAction(ACTION_RESUME_RECORDING)) },
            cameraBubbleState = cameraBubbleActive,
            recordingState = recordingActive,
        ).apply {
            // Both Compose views take this service as their context.
            recordingControlsComposeView = ComposeView(this@ScreenRecordingService)
            removeControlsComposeView = ComposeView(this@ScreenRecordingService)
        }
    }

    /** Starts the projection from the screen-capture consent [permissionToken], then the camera bubble if asked. */
    suspend fun startProjection(permissionToken: Intent, withCamera: Boolean, withMicrophone: Boolean) {
        // Stored before startRecordingAsync reads them for helper.startScreenRecording.
        this.withCamera = withCamera
        this.withMicrophone = withMicrophone
        startRecordingAsync(this, permissionToken)
        // This runs even when startRecordingAsync returned early because a recording was already
        // in progress.
        if (withCamera) {
            addCameraBubble()
        }
    }

    fun stopScreenRecording(cancelled: Boolean) = stopRecording(cancelled)

    /** Ends the service after a recorder error: tears the projection down if one runs, then stops. */
    fun stopSelfSafely() {
        // Teardown is only tried while a recording is flagged; any exception is logged, and
        // stopSelf runs in every case.
        try {
            if (recordingInProgress) {
                tearDown()
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception on teardown")
        } finally {
            stopSelf()
        }
    }

    /** Rebuilds the recording notification after the recording or camera state changed. */
    fun refreshNotification() {
        notificationHandler.notificationManager.notify(NOTIFICATION_ID, notificationHandler.build(notificationHandler.state()))
    }

    val cameraServiceConnection: ServiceConnection = run {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // The cast only succeeds for CameraBubbleService's in-process LocalBinder; another
                // binder throws ClassCastException here.
                val binder = service as CameraBubbleService.LocalBinder
                cameraBound = true
            }

            override fun onServiceDisconnected(name: ComponentName) {
                cameraBound = false
            }
        }
    }


    override fun onBind(intent: Intent): IBinder {
        // Calling super lets LifecycleService dispatch its lifecycle event before the binder is
        // returned.
        super.onBind(intent)
        return binder
    }

    /**
     * Gives bound callers in the same process a direct reference to this service instance.
     */
    inner class ServiceBinder : Binder() {
        fun getService(): ScreenRecordingService = this@ScreenRecordingService
    }

    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        val maybeComponent = ComposeUtils.appComponent(this)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // If the app component is not RecordingDependencies, the service stops before any lateinit
        // field is set. Any later use of those fields would then throw.
        when (maybeComponent) {
            is RecordingDependencies -> {}
            else -> {
                stopSelf()
                return
            }
        }
        // The when above has narrowed maybeComponent, so this assignment needs no cast.
        val component: RecordingDependencies = maybeComponent

        analyticsLogger = component.analyticsLogger
        mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val windowManager =
            applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Once the helper is back to idle, the projection is torn down and the service stops.
        helper = component.recordingHelperFactory.createRecordingHelper(lifecycleScope) {
            stateListener?.updateState(RecordingState.STOPPED)
            recordingActive.value = false
            tearDown()
            stopSelf()
        }
        mediaProjectionCallback = ProjectionCallback()

        // The thread has to be started first; getLooper returns null for a thread that is not
        // alive.
        handlerThread.start()
        val looper = handlerThread.looper
        handler = Handler(looper)
        // The notifier gets the same recordingActive flow, so its notification follows pause and
        // resume.
        notificationHandler = RecordingNotifier(context, recordingActive)

        countdownManager = CountdownOverlay(windowManager, layoutInflater)
    }

    override fun onDestroy() {
        unbindCameraBubble()
        handlerThread.quitSafely()
        // onCreate can stop before helper is assigned, so the check keeps release from throwing
        // UninitializedPropertyAccessException.
        if (::helper.isInitialized) helper.release()
        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, for example from a restart, matches no action and falls through to else.
        when (intent?.getAction()) {
            // A stop from the notification saves the recording and then opens the app on a fresh
            // task.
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
                unbindCameraBubble()
                val cameraIntent =
                    Intent(this, CameraBubbleService::class.java).apply {
                        setAction(ACTION_STOP_CAMERA_SERVICE)
                    }
                stopService(cameraIntent)
                notificationHandler.cameraActive = false
                cameraBubbleActive.value = false
                notificationHandler.notificationManager.notify(
                    NOTIFICATION_ID,
                    notificationHandler.build(notificationHandler.state())
                )

                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_START_RECORDING -> {
                notificationHandler.showCountdown()
                // The start only happens once the three-second countdown ends. START_NOT_STICKY
                // means the system does not recreate the service for this command if it is killed;
                // the other branches return the superclass value.
                countdownManager.start(3) {
                    // The token and the camera and microphone flags are read from the intent only
                    // when the countdown callback runs.
                    val responseIntent = intent.getParcelableExtra<Intent>(EXTRA_PERMISSION_TOKEN)
                    lifecycleScope.launch {
                        startRecordingCoroutine(responseIntent, intent.getBooleanExtra(EXTRA_WITH_CAMERA, false), intent.getBooleanExtra(EXTRA_WITH_MICROPHONE, false))
                    }
                }
                return START_NOT_STICKY
            }

            ACTION_START_RECORDING_WITH_CAMERA -> {
                notificationHandler.showCountdown()
                countdownManager.start(3) {
                    val responseIntent = intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    lifecycleScope.launch {
                        startRecordingAsync(this@ScreenRecordingService, responseIntent)
                        addCameraBubble()
                    }
                }
                return START_NOT_STICKY
            }

            ACTION_PAUSE_RECORDING -> {
                // The helper is told to pause at once, and the notification is rebuilt only after
                // pauseRecordingCoroutine returns.
                helper.pauseRecording()
                lifecycleScope.launch {
                    pauseRecordingCoroutine()
                    refreshNotification()
                }
                return super.onStartCommand(intent, flags, startId)
            }

            ACTION_RESUME_RECORDING -> {
                // Mirrors the pause branch: helper first, then the coroutine, then a notification
                // rebuild.
                helper.resumeRecording()
                lifecycleScope.launch {
                    resumeRecordingCoroutine()
                    refreshNotification()
                }
                return super.onStartCommand(intent, flags, startId)
            }

            else -> return super.onStartCommand(intent, flags, startId)
        }
    }

    inner class ProjectionCallback : MediaProjection.Callback() {
        override fun onStop() {
            super.onStop()
            Timber.d("Recording Stopped")
            // quitSafely still delivers messages already due, then ends handlerThread; Handler
            // posts made after that fail.
            handler.looper.quitSafely()
        }
    }

    /**
     * A stop request is still carried out when no recording is flagged; the message is only
     * logged. While the helper records or is paused, it gets the stop. In any other state, teardown runs here
     * and stopSelf() follows even if teardown throws. Recorder release is launched as a coroutine,
     * so it finishes after this returns.
     */
    fun stopRecording(dontSave: Boolean) {
        // This only warns and does not return, so the rest of the stop still runs.
        if (!recordingInProgress) {
            Timber.w("Recording is not in progress")
        }
        // The camera bubble is unbound first, whichever branch follows.
        unbindCameraBubble()
        val state= helper.getState().value
        val granularState = helper.getState().value
        // For example, cancelling a paused recording passes dontSave = true to the helper stop,
        // and the helper's idle callback then tears down and stops the service.
        if (granularState == RecordingStateController.State.IN_PROGRESS || granularState == RecordingStateController.State.PAUSED) {
            lifecycleScope.launch { stopRecordingHelperCoroutine(dontSave) }
        } else {
            Timber.w("Why are we trying to stop a recorder that is not recording! (state is %s)", state.name)
            try {
                tearDown()
            } catch (e: Exception) {
                Timber.e(e, "Exception on teardown")
            } finally {
                stopSelf()
            }
        }
        // Launched in both branches; if recorder is already null, the safe call does nothing.
        lifecycleScope.launch {

            recorder?.release()
        }
    }

    fun tearDown() {
        // Unregistering before stop keeps ProjectionCallback.onStop from running for this stop, so
        // the handler looper is not quit here. If no projection was ever assigned, this line
        // throws UninitializedPropertyAccessException.
        mediaProjection.unregisterCallback(mediaProjectionCallback)
        mediaProjection.stop()
        // Passing true also removes the recording notification.
        stopForeground(true)
        recordingInProgress = false
    }

    fun onRecorderReleased(recorder: ScreenRecorder) {

        // The reference is cleared whatever recorder is passed in.
        this.recorder = null
    }


    fun launchMainActivity(showErrorDialog: Boolean) {
        // With NEW_TASK and CLEAR_TASK, the activity starts in a fresh task and whatever the task
        // held before is cleared.
        val intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        Intent(this, MainActivity::class.java).apply {
            // Start the activity in a fresh task, clearing whatever the task held before.
            setFlags(intentFlags)
            setAction(Intent.ACTION_MAIN)

            putExtra(SHOW_ERROR_DIALOG, showErrorDialog)
            // This extra is always true; only the error-dialog flag depends on the caller.
            putExtra(NAVIGATE_TO_LOOMS, true)
            startActivity(this)
        }
    }


    fun addCameraBubble() {
        val cameraIntent =
            Intent(this, CameraBubbleService::class.java).apply {
                setAction(ACTION_START_CAMERA_BUBBLE)
            }
        // Starting the service and then binding it keeps the bubble alive after unbindCameraBubble
        // until ACTION_REMOVE_CAMERA calls stopService.
        this.startService(cameraIntent)
        this.bindService(cameraIntent, cameraServiceConnection, BIND_AUTO_CREATE)
        // The notifier's camera flag and cameraBubbleActive are set together, so the notification
        // and floating controls agree; ACTION_REMOVE_CAMERA clears both.
        notificationHandler.cameraActive = true
        cameraBubbleActive.value = true

        notificationHandler.notificationManager.notify(
            NOTIFICATION_ID,
            notificationHandler.build(notificationHandler.state())
        )
    }

    fun unbindCameraBubble() {
        // The guard makes repeated calls harmless, since stopRecording, onDestroy and
        // ACTION_REMOVE_CAMERA can each reach this.
        if (cameraBound) {
            unbindService(cameraServiceConnection)
            cameraBound = false
        }
    }
}
