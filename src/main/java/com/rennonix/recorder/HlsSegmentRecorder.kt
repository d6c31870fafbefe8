/*
 * Writes encoded video and audio into rolling segment files and builds a playlist of them. Each
 * write adjusts the timestamp and lets maybeRotate open or cut a segment, then packs the data
 * through `tsMuxer` and appends it to the current file. The first segment opens only with a video
 * buffer. A new segment is cut at a video key frame once the longer track runs past 5 s. Time
 * spent paused is removed from the timestamps. stop closes the last segment and writes the
 * playlist to `outputFile`. All writes, pause, resume and stop are synchronized on this instance.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import timber.log.Timber

class HlsSegmentRecorder(
    private val outputFile: File,
    private val fragmentPattern: String
) : PausableMuxer {

    /**
     * A single muxer is used for every segment and carries an H.264 stream and an AAC stream.
     */
    private val tsMuxer: TsMuxer = RealTsMuxer(setOf(StreamType.H264, StreamType.AAC))

    enum class TrackType { Audio, Video }

    /**
     * Segments are written next to the playlist file. The `!!` throws if `outputFile` has no
     * parent.
     */
    private val outputDir = File(outputFile.parent!!)
    private var fragmentIndex = 0
    private var currentOutput: FileOutputStream? = null
    private var paused = false

    /**
     * The first video timestamp, used so that video timestamps start at 0.
     */
    private var firstPresentationUs: Long? = null
    /**
     * The start and running durations of the current segment, which closeFragment resets.
     */
    private var videoFragmentStartUs: Long? = null
    private var audioFragmentStartUs: Long? = null
    private var videoDurationUs = 0L
    private var audioDurationUs = 0L
    private var currentFileName = ""
    private val playlist = Playlist()

    private lateinit var initialTimePaused: TimeMark
    /**
     * The total time spent paused, subtracted from the timestamps of both tracks.
     */
    private var pausedDurationUs = 0L

    private var listener: SegmentCutter? = null

    @Synchronized
    override fun writeVideo(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        if (paused) {
            return
        }

        if (firstPresentationUs == null) {
            firstPresentationUs = info.presentationTimeUs
        }

        // This changes the caller's BufferInfo in place. For example, a first timestamp of
        // 1,000,000, a current one of 7,000,000 and 500,000 paused gives 5,500,000.
        info.presentationTimeUs = info.presentationTimeUs - firstPresentationUs!! - pausedDurationUs

        maybeRotate(info, TrackType.Video)

        val finalBuffer = tsMuxer.packVideo(buffer, info.presentationTimeUs)
        currentOutput!!.channel.write(finalBuffer)
    }

    @Synchronized
    override fun pause() {
        paused = true
        // A monotonic mark, so changes to the wall clock do not affect the paused duration.
        initialTimePaused = TimeSource.Monotonic.markNow()
    }

    @Synchronized
    override fun resume() {
        paused = false
        // pause must come first. Otherwise `initialTimePaused` is uninitialized and this throws.
        pausedDurationUs += initialTimePaused.elapsedNow()
            .inWholeMicroseconds
    }

    @Synchronized
    override fun writeAudio(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        // Audio that arrives before the first video buffer has opened a segment is dropped.
        if (paused || currentOutput == null) {
            return
        }

        info.presentationTimeUs = info.presentationTimeUs - pausedDurationUs

        maybeRotate(info, TrackType.Audio)

        val finalBuffer = tsMuxer.packAudio(buffer, info.presentationTimeUs)
        currentOutput!!.channel.write(finalBuffer)
    }

    override fun setListener(listener: SegmentCutter) {
        this.listener = listener
    }

    /**
     * Records the segment length as the longer of the two track durations and adds it to the
     * playlist. It then resets the per-segment timing and passes the file to the listener.
     */
    private fun closeFragment() {
        currentOutput?.close()

        if (currentOutput == null) {
            Timber.i("Attempted to close null current fragment")
            return
        }

        // For example, video at 5,033,000 µs and audio at 5,010,000 µs give a 5.033 s entry.
        val segmentDurationUs = maxOf(videoDurationUs, audioDurationUs)
        Timber.d("Finished fragment: $currentFileName, duration: ${segmentDurationUs.toDouble() / 1000_000}")

        val segment = M3U8Segment(segmentDurationUs, currentFileName)
        playlist.segments.add(segment)

        audioDurationUs = 0
        videoDurationUs = 0
        videoFragmentStartUs = null
        audioFragmentStartUs = null

        listener?.let { listener ->
            val segmentFile = File(outputDir, currentFileName)
            Timber.i("CombinedHlsMuxer: event: onHlsSegmentCreated, segment: ${segmentFile.name}")
            listener.rollSegment(segmentFile, SegmentKind.COMBINED)
        }
    }

    private fun openFragment(info: MediaCodec.BufferInfo) {
        // `fragmentPattern` is a format string with an integer slot. A pattern such as "seg%d.ts"
        // gives seg0.ts, then seg1.ts. Locale.ENGLISH keeps the digits ASCII.
        currentFileName = String.format(Locale.ENGLISH, fragmentPattern, fragmentIndex)
        fragmentIndex++

        val segmentFile = File(outputDir, currentFileName)
        currentOutput = segmentFile.outputStream()

        // Only the video start is set here. The audio start is taken from the first audio buffer
        // in the segment.
        videoFragmentStartUs = info.presentationTimeUs
    }

    private fun maybeRotate(info: MediaCodec.BufferInfo, trackType: TrackType) {
        // With no file open, audio is ignored and video opens the first segment. The opening
        // buffer does not count toward the duration.
        if (currentOutput == null) {
            if (trackType != TrackType.Video) {
                return
            }

            openFragment(info)
            return
        }

        when (trackType) {
            TrackType.Audio -> {
                if (audioFragmentStartUs == null) {
                    audioFragmentStartUs = info.presentationTimeUs
                }

                audioDurationUs = (info.presentationTimeUs - audioFragmentStartUs!!)
            }

            TrackType.Video -> {
                videoDurationUs = (info.presentationTimeUs - videoFragmentStartUs!!)
            }
        }

        val isKeyFrame = (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0

        val longestDurationUs = maxOf(videoDurationUs, audioDurationUs)
        // A cut needs all three conditions. For example, a video key frame 5,100,000 µs into the
        // segment cuts it, but one exactly 5,000,000 µs in does not.
        if (longestDurationUs <= 5_000_000 || !isKeyFrame || trackType != TrackType.Video) return

        // The key frame that triggered the cut is written as the first frame of the new segment.
        closeFragment()
        openFragment(info)
    }

    @Synchronized
    override fun stop() {
        // Setting `paused` afterwards blocks any later writes. The playlist text replaces the
        // contents of `outputFile`.
        closeFragment()
        paused = true
        outputFile.writeText(playlist.buildPlaylist())
    }
}
