/*
 * Elementary stream kinds, each paired with its MediaFormat MIME type.
 */
package com.rennonix.recorder

import android.media.MediaFormat

enum class StreamType(val mimeType: String) {
  H264(MediaFormat.MIMETYPE_VIDEO_AVC),
  AAC(MediaFormat.MIMETYPE_AUDIO_AAC),
}
