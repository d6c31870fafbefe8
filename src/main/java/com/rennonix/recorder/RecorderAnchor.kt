/*
 * Holds a single RealLoomRecorder reference and nothing else.
 */
package com.rennonix.recorder

internal class RecorderAnchor(
  val recorder: RealLoomRecorder,
)
