package com.rennonix.videodetails

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.TransformUtils
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.util.OutConfig
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * kind picks the branch and the casts. 0 expects PictureInPictureControllerImpl, anything else
 * expects a Map of OutConfig to SurfaceEdge. A mismatched pairing throws ClassCastException.
 * (The camera image-capture branch, kind 1, is served by camera-core itself: its input packet and
 * executor are package-private there.)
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
      else -> {
        val map = target as Map<*, *>
        val info = value as SurfaceRequest.TransformationInfo
        for (entry in map.entries) {
          val key = entry.key as OutConfig
          // Rotation is taken relative to each output and negated for mirrored outputs, e.g. 90 -
          // 270 = -180, then normalized before posting.
          var degrees = info.rotationDegrees - key.rotationDegrees
          if (key.isMirroring) {
            degrees = -degrees
          }
          val normalized = TransformUtils.within360(degrees)
          val edge = entry.value as SurfaceEdge
          Threads.runOnMain { edge.updateTransformation(normalized, -1) }
        }
      }
    }
  }
}
