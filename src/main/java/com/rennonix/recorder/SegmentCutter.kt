/*
 * Launches onHlsSegmentCreated in the recorder's scope; it does nothing without a listener and
 * ignores segmentType.
 */
package com.rennonix.recorder

import java.io.File
import kotlinx.coroutines.launch

class SegmentCutter(val recorder: RealLoomRecorder) {
  fun rollSegment(file: File, segmentType: SegmentKind) {
    recorder.listener?.let { listener ->
      recorder.scope.launch { listener.onHlsSegmentCreated(file) }
    }
  }
}
