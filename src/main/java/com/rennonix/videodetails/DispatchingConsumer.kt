package com.rennonix.videodetails

import androidx.camera.core.impl.u0_2
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import camera.FrameRequest
import output.OutputConfig
import pipeline.ShowLoadingState
import stream.RotationUpdateTask
import stream.StreamTarget
import util.RotationUtils
import util.ThreadUtils

/**
 * kind picks the branch and the casts. 0 expects PictureInPictureControllerImpl, 1 expects
 * ShowLoadingState, and anything else expects a Map of OutputConfig to StreamTarget. A mismatched
 * pairing throws ClassCastException.
 */
class DispatchingConsumer<T>(private val kind: Int, private val target: Any) :
  Consumer<T> {
  override fun accept(value: T) {
    when (kind) {
      0 -> {
        val controller = target as PictureInPictureControllerImpl
        val changedInfo = value as PictureInPictureModeChangedInfo
        controller.inPictureInPicture.value = changedInfo.isInPictureInPictureMode
      }
      1 -> {
        val loadingState = target as ShowLoadingState
        val packet = value as ShowLoadingState.Packet
        val orientation = packet.request()
        val info = orientation.callback
        val configured = info.aborted
        // An aborted request's image is closed at once instead of being handed to the executor.
        if (configured) {
          packet.image().close()
        } else {
          loadingState.executor.execute(u0_2(loadingState, 4, packet))
        }
      }
      else -> {
        val map = target as Map<*, *>
        val info = value as FrameRequest.TransformInfo
        for (entry in map.entries) {
          val key = entry.key as OutputConfig
          // Rotation is taken relative to each output and negated for mirrored outputs, e.g. 90 -
          // 270 = -180, then normalized before posting.
          var degrees = info.rotationDegrees() - key.rotationDegrees()
          if (key.isMirrored()) {
            degrees = -degrees
          }
          val normalized = RotationUtils.normalizeDegrees(degrees)
          val value = entry.value as StreamTarget
          ThreadUtils.post(RotationUpdateTask(value, normalized, -1))
        }
      }
    }
  }
}
