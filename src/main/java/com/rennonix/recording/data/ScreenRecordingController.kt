package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import ag.RecordingController
import kotlinx.coroutines.flow.Flow
import screenrecording.ScreenRecordingClient
import recording.RecordingState
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * A [RecordingController] implementation that proxies commands of the application to an instance of
 * [ScreenRecordingService].
 *
 * @param context Context to use for starting and binding services.
 * @param lifecycleOwner Reference to this application's lifecycle.
 */
class ScreenRecordingController(private val context: Context, private val lifecycleOwner: LifecycleOwner) : RecordingController, ScreenRecordingClient {

  private var service: ScreenRecordingService? = null
  private val serviceConnection: ServiceConnection = object : ServiceConnection {
    override fun onServiceConnected(component: ComponentName, binder: IBinder) {
      // Throws IllegalStateException if the binder is of any other type.
      check(binder is ScreenRecordingService.ServiceBinder)
      service = binder.getService()
      // The listener is reinstalled on every connect. onStop resets stateFlow to STOPPED, so it is
      // seeded from isRecording because recording may already be running when binding happens.
      binder.getService().stateListener = StateForwarder(this@ScreenRecordingController)
      if (binder.getService().isRecording) {
        stateFlow.value = RecordingState.RECORDING
      } else {
        stateFlow.value = RecordingState.STOPPED
      }
    }

    // Only the reference is cleared here. stateFlow keeps its last value.
    override fun onServiceDisconnected(component: ComponentName) {
      service = null
    }
  }

  override val stateFlow = MutableStateFlow(RecordingState.STOPPED)

  /** Start the [ScreenRecordingService] and bind to it. */
  override fun startRecording(withCamera: Boolean, withMicrophone: Boolean, permissionToken: Intent) {
    // Throws unless the lifecycle is at least STARTED.
    check(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    val startServiceIntent = Intent(context, ScreenRecordingService::class.java)
      .apply {
        action = "com.rennonix.android.services.action.startRecording"
        putExtra("com.rennonix.android.services.extra.permissionToken", permissionToken)
        putExtra("com.rennonix.android.services.extra.withCamera", withCamera)
        putExtra("com.rennonix.android.services.extra.withMicrophone", withMicrophone)
      }
    // Started before binding. The bind flags lack BIND_AUTO_CREATE, so binding alone would not
    // create the service, and a started service keeps running after unbind.
    context.startService(startServiceIntent)
    bindToService()
  }

  override fun stopRecording() {
    // Does nothing while not bound.
    service?.stopScreenRecording(false)
  }

  // ScreenRecordingClient, as the main tabs, comments and video details use it: the tabs start a
  // screen-only recording (no camera), their stop button calls reset, the others follow the state.
  override fun start(withAudio: Boolean, permissionToken: Intent) =
    startRecording(withCamera = false, withMicrophone = withAudio, permissionToken = permissionToken)

  override fun reset() = stopRecording()

  override fun recordingStateFlow(): Flow<RecordingState> = stateFlow

  /**
   * Bind to the [ScreenRecordingService] without creating it, logging when the binding fails.
   */
  fun bindToService() {
    val isBound = context.bindService(
      Intent(context, ScreenRecordingService::class.java),
      serviceConnection,
      Context.BIND_ABOVE_CLIENT,
    )
    if (!isBound) {
      Timber.i("Service could not be bound")
    }
  }

  /**
   * Binds to the [ScreenRecordingService] when the lifecycle starts; on stop, detaches the state
   * listener, unbinds and resets the [stateFlow] to [RecordingState.STOPPED].
   */
  fun observeLifecycle() {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onStart(owner: LifecycleOwner) {
        bindToService()
      }

      override fun onStop(owner: LifecycleOwner) {
        // The listener is detached first so the service stops writing into this controller's
        // stateFlow.
        service?.stateListener = null
        context.unbindService(serviceConnection)
        // Cleared here because unbindService does not trigger onServiceDisconnected.
        service = null
        stateFlow.value = RecordingState.STOPPED
      }
    })
  }

  class StateForwarder(private val controller: ScreenRecordingController) {
    fun updateState(newState: RecordingState) {
      controller.stateFlow.value = newState
    }

    fun onStateChanged(newState: RecordingState) = updateState(newState)
  }
}
