/*
 * Writes encoded video samples and, when an audio pattern is given, audio samples into numbered
 * fragment files beside the master playlist, and on stop writes a playlist for each stream and a
 * master playlist. Each write rebases the timestamp to the stream's first sample and subtracts all
 * time spent paused. The first sample opens a fragment. Later samples roll it over: video after
 * more than 4 s at a sync frame, audio after more than 6 s. Closing a fragment adds its duration
 * to the in-memory Playlist and passes the file to the listener through rollSegment. The write,
 * pause, resume and stop methods all hold the instance lock.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import com.rennonix.login.ui.HlsAudioPlaylist
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import timber.log.Timber

class HlsMuxer(
    private val masterPlaylistFile: File,
    private val videoFragmentPattern: String,
    private val audioFragmentPattern: String?,
) : PausableMuxer {

    /**
     * Fragments and every playlist are written into the master playlist's directory. The !! throws
     * if that path has no parent.
     */
    private val outputDirectory = File(masterPlaylistFile.parent!!)
    private var listener: SegmentCutter? = null

    private var videoStream: FileOutputStream? = null
    private var audioStream: FileOutputStream? = null
    private var paused = false

    /**
     * The first timestamp of each stream is kept separately, so video and audio each start at zero
     * after rebasing.
     */
    private var videoStartUs: Long? = null
    private var audioStartUs: Long? = null

    /**
     * The index names the next fragment and counts the fragments opened. Stop treats a nonzero
     * audio index as proof that audio was written.
     */
    private var videoFragmentIndex: Int = 0
    private var videoFragmentStartUs: Long? = null
    private var videoFragmentDurationUs: Long = 0
    private var videoFragmentName = ""

    private var audioFragmentIndex: Int = 0
    private var audioFragmentStartUs: Long? = null
    private var audioFragmentDurationUs: Long = 0
    private var audioFragmentName = ""

    private val videoPlaylist = Playlist()
    private val audioPlaylist = Playlist()

    /**
     * Only pause sets this mark, so resume must follow a pause. pausedDurationUs sums every pause
     * and is subtracted from both streams.
     */
    private lateinit var initialTimePaused: TimeMark
    private var pausedDurationUs: Long = 0

    private val videoMuxer = RealTsMuxer(setOf(StreamType.H264))
    /**
     * Null when no audio pattern is given. writeAudio then drops every sample, and
     * openAudioFragment can rely on the pattern being non-null.
     */
    private val audioMuxer =
        if (audioFragmentPattern != null) {
            RealTsMuxer(setOf(StreamType.AAC))
        } else {
            null
        }

    private val maxAudioFragmentDurationUs: Long = 6_000_000


    /**
     * Both open fragments are closed first, so they are in the playlists before rendering. Setting
     * paused afterwards makes later writes return before they touch closed streams or destroyed
     * muxers.
     */
    override fun stop() {
        synchronized(this) {
            closeVideoFragment()
            closeAudioFragment()
            // The video playlist is always written, even when it has no segments.
            val videoPlaylistFile = File(outputDirectory, "playlist-video.m3u8")
            videoPlaylistFile.writeText(videoPlaylist.buildPlaylist())
            if (audioFragmentIndex > 0) {
                val audioPlaylistFile = File(outputDirectory, "playlist-audio.m3u8")
                audioPlaylistFile.writeText(audioPlaylist.buildPlaylist())
            }
            val masterPlaylist =
                HlsAudioPlaylist(
                    File(outputDirectory, "playlist-video.m3u8").name,
                    if (audioFragmentIndex > 0) File(outputDirectory, "playlist-audio.m3u8").name else null
                )
            masterPlaylistFile.writeText(masterPlaylist.buildPlaylist())
            paused = true

            videoMuxer.destroy()
            audioMuxer?.destroy()
        }
    }

    override fun writeVideo(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            if (paused) {
                return
            }

            // Example: the first sample is at 10_000_000 µs and a 2 s pause has passed. A later
            // sample at 15_000_000 then becomes 15_000_000 - 10_000_000 - 2_000_000 = 3_000_000.
            if (videoStartUs == null) {
                videoStartUs = info.presentationTimeUs
            }
            // Rebase to the first sample and drop the time spent paused
            info.presentationTimeUs =
                info.presentationTimeUs - videoStartUs!! - pausedDurationUs

            // With no open fragment, this sample starts a new one, and its rebased timestamp
            // becomes the fragment's start.
            if (videoStream == null) {
                openVideoFragment(info)
            } else {
                // The duration is measured to the current sample, so a fragment that is cut spans
                // up to the first sample of the next one. The final fragment ends at its last
                // sample's timestamp.
                videoFragmentDurationUs = info.presentationTimeUs - videoFragmentStartUs!!
                val forceNewSegment = info.flags and MediaCodec.BUFFER_FLAG_SYNC_FRAME != 0
                // A cut happens only at a sync frame after more than 4 s. For example, a keyframe
                // at 4_033_000 µs closes a 4.033 s fragment, while non-key frames extend the
                // fragment past 4 s.
                if (videoFragmentDurationUs > 4_000_000L && forceNewSegment) {
                    closeVideoFragment()
                    openVideoFragment(info)
                }
            }

            // The buffer returned by packVideo goes through the channel of the fragment file that
            // is open now, which may be the one just opened.
            val tsBuffer = videoMuxer.packVideo(buffer, info.presentationTimeUs)
            videoStream!!.channel.write(tsBuffer)
        }
    }

    override fun writeAudio(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            if (paused) {
                return
            }
            if (audioMuxer == null) {
                Timber.i("Audio muxer is not configured, skipping audio muxing")
                return
            }

            if (audioStartUs == null) {
                audioStartUs = info.presentationTimeUs
            }
            info.presentationTimeUs =
                info.presentationTimeUs - audioStartUs!! - pausedDurationUs

            if (audioStream == null) {
                openAudioFragment(info)
            } else {
                audioFragmentDurationUs = info.presentationTimeUs - audioFragmentStartUs!!
                // Audio cuts on time alone: the first sample more than 6 s after the fragment
                // start closes it and begins the next.
                if (audioFragmentDurationUs > maxAudioFragmentDurationUs) {
                    closeAudioFragment()
                    openAudioFragment(info)
                }
            }
            val tsBuffer = audioMuxer.packAudio(buffer, info.presentationTimeUs)
            audioStream!!.channel.write(tsBuffer)
        }
    }


    /**
     * Samples that arrive while paused are dropped, not buffered.
     */
    override fun pause() {
        synchronized(this) {
            paused = true
            // Paused time is measured on the monotonic clock and applies to both streams.
            initialTimePaused = TimeSource.Monotonic.markNow()
        }
    }

    override fun resume() {
        synchronized(this) {
            paused = false
            // The length of this pause is added to the running total, so every later timestamp on
            // both streams shifts back by all paused time.
            pausedDurationUs += initialTimePaused.elapsedNow().inWholeMicroseconds
        }
    }

    override fun setListener(listener: SegmentCutter) {
        this.listener = listener
    }

    private fun openVideoFragment(info: MediaCodec.BufferInfo) {
        // The pattern is formatted with the index as its only argument; for example, "seg%d.ts"
        // with index 0 gives "seg0.ts". Locale.ENGLISH keeps the digits independent of the device
        // locale.
        videoFragmentName = String.format(Locale.ENGLISH, videoFragmentPattern, videoFragmentIndex)
        videoFragmentIndex++
        val file = File(outputDirectory, videoFragmentName)
        videoStream = FileOutputStream(file)
        videoFragmentStartUs = info.presentationTimeUs
    }

    /**
     * The method closes the stream, records the fragment and notifies the listener. It then clears
     * the fragment fields, so the next write opens a new file. With no open fragment it only logs.
     */
    private fun closeVideoFragment() {
        videoStream?.close()
        if (videoStream == null) {
            Timber.i("Attempted to close null current video fragment")
            return
        }
        Timber.d(
            "Finished video fragment: $videoFragmentName, duration: ${videoFragmentDurationUs.toDouble() / 1e6}"
        )
        // The recorded duration is the last value computed in writeVideo, which is zero for a
        // fragment that held a single sample.
        videoPlaylist.segments.add(M3U8Segment(videoFragmentDurationUs, videoFragmentName))
        listener?.let { listener ->
            val fragment = File(outputDirectory, videoFragmentName)
            Timber.i("HlsMuxer: event: onHlsSegmentCreated, video segment: ${fragment.name}")
            listener.rollSegment(fragment, SegmentKind.VIDEO)
        }
        videoStream = null
        videoFragmentDurationUs = 0L
        videoFragmentStartUs = null
        videoFragmentName = ""
    }

    private fun openAudioFragment(info: MediaCodec.BufferInfo) {
        audioFragmentName = String.format(Locale.ENGLISH, audioFragmentPattern!!, audioFragmentIndex)
        audioFragmentIndex++
        val file = File(outputDirectory, audioFragmentName)
        audioStream = FileOutputStream(file)
        audioFragmentStartUs = info.presentationTimeUs
    }

    /**
     * Same steps as closeVideoFragment, using the audio stream and playlist and reporting
     * SegmentKind.AUDIO.
     */
    private fun closeAudioFragment() {
        audioStream?.close()
        if (audioStream == null) {
            Timber.i("Attempted to close null current audio fragment")
            return
        }
        Timber.d(
            "Finished audio fragment: $audioFragmentName, duration: ${audioFragmentDurationUs.toDouble() / 1e6}"
        )
        audioPlaylist.segments.add(M3U8Segment(audioFragmentDurationUs, audioFragmentName))
        listener?.let { listener ->
            val fragment = File(outputDirectory, audioFragmentName)
            Timber.i("HlsMuxer: event: onHlsSegmentCreated, audio segment: ${fragment.name}")
            listener.rollSegment(fragment, SegmentKind.AUDIO)
        }
        audioStream = null
        audioFragmentDurationUs = 0L
        audioFragmentStartUs = null
        audioFragmentName = ""
    }
}
