/*
 * Runs one of several unrelated actions on an untyped target, chosen by an integer tag. Each tag
 * from 0 to 12 casts the target to the type that branch expects, so a tag paired with a target of
 * another type fails with a ClassCastException. Any other tag, including a negative one, runs a
 * pending capture task. The largest branch restores an interrupted session replay from the disk
 * cache: it checks the stored segment values and frames, builds a capture strategy from them, and
 * reports the replay id to b0, or an empty string when the restore stops early.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.graphics.Bitmap
import buffers.OutputBufferInfo
import camera.CameraStateMachine
import capture.CaptureHandler
import com.atlassian.mobilekit.module.analytics.atlassian.WorkerWrapper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.rennonix.comments.ui.threads.SortingComparator
import dispatch.TaskDispatcher
import app.keyevent.MiscUtils
import futures.FutureAdapter
import imaging.BitmapProcessor
import io.sentry.SentryLevel
import io.sentry.android.replay.ReplayIntegration
import resources.ResourceRelease
import threads.HandlerHost
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedList

// Runs one of several actions on [target]; [tag] selects which one.
class TaggedRunnable(val tag: Int, val target: Any?) : Runnable {

    /**
     * Always uses tag 3, so run calls process and then finish on the given processor; the bitmap
     * argument is not stored.
     */
    constructor(processor: BitmapProcessor<*>, bitmap: Bitmap) : this(3, processor)

    override fun run() {
        when (tag) {
            0 -> (target as FutureAdapter.AdapterFuture<*>).cancel(true)
            1 -> (target as OutputBufferInfo).release()
            2 -> (target as WorkerWrapper).flush()
            3 -> with(target as BitmapProcessor<*>) {
                process()
                finish()
            }

            4 -> (target as io.sentry.android.core.c_2).run {
                val metrics = a.a
                val activities: ArrayList<WeakReference<Activity>> = metrics.c
                // Walks the list from the end so removeAt(i) never shifts an entry not yet
                // visited; with three entries, removing index 2 leaves indices 0 and 1 where they
                // were.
                var i = activities.size - 1
                while (i >= 0) {
                    val activity = activities[i].get()
                    // Entries whose activity reference has been cleared stay in the list; only
                    // live activities lose the listener and are removed.
                    if (activity != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(metrics.d);
                        activities.removeAt(i);
                    }
                    i--
                }
            }

            5 -> (target as io.sentry.android.core.internal.util.a_2).run {
                o0(null)
                val currentConnectionStatus: io.sentry.f0_2.a_2 = O()
                // Only a DISCONNECTED status resets the flag and calls onLost with a null network
                // on every registered callback.
                if (currentConnectionStatus === io.sentry.f0_2.a_2.DISCONNECTED) {
                    u.set(false)
                    // use closes the lock when the block ends, including when a callback throws.
                    io.sentry.android.core.internal.util.a_2.x.a().use { closeableLock ->
                        for (networkCallback in io.sentry.android.core.internal.util.a_2.y) networkCallback.onLost(null)
                    }
                }
                // Every provider receives the single status read before the DISCONNECTED check,
                // whatever that status was.
                p.a().use { closeableLock ->
                    for (connectionStatusProvider in o) connectionStatusProvider.w(
                        currentConnectionStatus
                    )
                }
                I()
            }

            // Restores an unfinished replay segment from the disk cache and captures it.
            6 -> (target as ReplayIntegration).run {
                // Each early exit below calls b0 with an empty string before returning; only a
                // rebuilt segment leads to b0 with the stored id.
                val observer =
                    options.findPersistingScopeObserver()
                        ?: run {
                            b0("")
                            return
                        }
                val replayIdString =
                    observer.b(options, "replay.json", String::class.java)
                        ?: run {
                            b0("")
                            return
                        }
                val replayId = io.sentry.protocol.r_2(replayIdString)
                // A parsed id equal to the constant l is handled like a missing id.
                if (replayId == io.sentry.protocol.r_2.l) {
                    b0("")
                    return
                }
                // A null or empty cacheDirPath gives null after a warning, and File(null,
                // ".ongoing_segment") then names a relative path.
                val replayIntegrationJson: File? =
                    options.cacheDirPath?.takeIf { it.isNotEmpty() }?.let {
                        File(it, "replay_$replayId").apply { mkdirs() }
                    } ?: run {
                        options.logger.f(SentryLevel.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                        null
                    }
                val ongoingSegmentFile = File(replayIntegrationJson, ".ongoing_segment")
                val segment: io.sentry.android.replay.d_2? = if (!ongoingSegmentFile.exists()) {
                    options.logger.f(SentryLevel.DEBUG, "No ongoing segment found for replay: %s", replayId)
                    MiscUtils.deleteRecursively(replayIntegrationJson)
                    null
                } else {
                    // Each line is split at its first '=' only, so a value may itself contain '=';
                    // the line "replay.recording=a=b" gives key replay.recording and value a=b. A
                    // repeated key keeps its last value in toMap.
                    val segmentValues: Map<String, String> = ongoingSegmentFile.bufferedReader().use { reader ->
                        reader.lineSequence()
                            .map { v ->
                                val (key, value) = v.split("=", limit = 2)
                                key to value
                            }
                            .toMap()
                    }
                    // A missing or non-numeric entry becomes null through toIntOrNull and is
                    // rejected by the check below.
                    val height = segmentValues["config.height"]?.toIntOrNull()
                    val width = segmentValues["config.width"]?.toIntOrNull()
                    val frameRate = segmentValues["config.frame-rate"]?.toIntOrNull()
                    val bitRate = segmentValues["config.bit-rate"]?.toIntOrNull()
                    val segmentId = segmentValues["segment.id"]?.toIntOrNull()
                    // Any exception while parsing the timestamp or the replay type name becomes
                    // null instead of leaving run.
                    val segmentStart =
                        try {
                            io.sentry.a2_2.f(segmentValues["segment.timestamp"].orEmpty())
                        } catch (ignored: Throwable) {
                            null
                        }
                    val replayType =
                        try {
                            io.sentry.l5_2.b_2.valueOf(segmentValues["replay.type"].orEmpty())
                        } catch (ignored: Throwable) {
                            null
                        }

                    // A segment id of -1 is rejected along with any missing field, and the replay
                    // directory is deleted.
                    if (height == null
                        || width == null
                        || frameRate == null
                        || bitRate == null
                        || segmentId == null
                        || segmentId == -1
                        || segmentStart == null
                        || replayType == null
                    ) {
                        options.logger.f(
                            SentryLevel.DEBUG,
                            "Incorrect segment values found for replay: %s, deleting the replay",
                            replayId
                        )
                        MiscUtils.deleteRecursively(replayIntegrationJson)
                        null
                    } else {
                        val recorderConfig = io.sentry.android.replay.x_2(width, height, 1.0f, 1.0f, frameRate, bitRate)
                        val cache = io.sentry.android.replay.h_2(options, replayId)
                        val frames = cache.s
                        cache.y()?.listFiles(io.sentry.n_2(1, cache))

                        if (frames.isEmpty()) {
                            options.logger.f(SentryLevel.DEBUG, "No frames found for replay: %s, deleting the replay", replayId)
                            MiscUtils.deleteRecursively(replayIntegrationJson)
                            null
                        } else {
                            // After sorting, first() and last() are the two ends of the order that
                            // SortingComparator(1) defines; a single frame needs no sorting.
                            if (frames.size > 1)
                                frames.sortWith(SortingComparator(1))
                            // A SESSION replay continues from its stored segment id and stored
                            // start time; any other type starts at offset 0.
                            val replaySegmentOffset =
                                if (replayType == io.sentry.l5_2.b_2.SESSION) segmentId else 0
                            // Buffered replays start at their first cached frame.
                            val segmentTimestamp =
                                if (replayType == io.sentry.l5_2.b_2.SESSION) segmentStart else io.sentry.a2_2.e(frames.first().b)
                            // The duration runs from the start to the last frame plus one frame
                            // interval, with integer division. At frameRate 10, a last frame at
                            // 5000 and a start at 2000 give 5000 - 2000 + 100 = 3100 ms; at 3 fps
                            // the interval is 333.
                            val durationMs =
                                frames.last().b - segmentTimestamp.time + 1000 / frameRate
                            // A missing entry, or a parse result without l, leaves null, which
                            // orEmpty turns into an empty list before sorting.
                            val recordingPayload = segmentValues["replay.recording"]?.let {
                                options.serializer.b(it.reader(), io.sentry.c3_2::class.java)?.l?.let { LinkedList(it) }
                            }
                            val recording = recordingPayload.orEmpty().sortedWith(io.sentry.android.replay.g_2())

                            io.sentry.android.replay.d_2(
                                recorderConfig, cache, segmentTimestamp, replaySegmentOffset, durationMs,
                                replayType, segmentValues["replay.screen-at-start"], recording
                            )
                        }
                    }
                }

                if (segment == null) {
                    b0("")
                } else {
                    // A stored value that is not a List becomes null through the safe cast.
                    @Suppress("UNCHECKED_CAST")
                    val breadcrumbs = observer.b(options, "breadcrumbs.json", List::class.java) as? List<Nothing>
                    val replayCaptureStrategy = io.sentry.android.replay.capture.t_2.a_2.a(
                        n,
                        options,
                        segment.e,
                        segment.c,
                        replayId,
                        segment.d,
                        segment.a.b,
                        segment.a.a,
                        segment.f,
                        segment.b,
                        segment.a.e,
                        segment.a.f,
                        segment.g,
                        breadcrumbs,
                        LinkedList(segment.h)
                    )
                    // Only a result of the nested a_2 type sends anything, and only when n is
                    // non-null; the hint carries the strategy's b value.
                    if (replayCaptureStrategy is io.sentry.android.replay.capture.t_2.b_2.a_2) {
                        val hint = io.sentry.util.c_2.a(ReplayIntegration.a_2())
                        n?.let {
                            hint.g = replayCaptureStrategy.b
                            it.v(replayCaptureStrategy.a, hint)
                        }
                    }
                    // Reached only when a segment was rebuilt, so the stored id string replaces
                    // the empty one.
                    b0(replayIdString)
                }
            }

            7 -> (target as io.sentry.cache.i_2).run {
                try {
                    // An IOException is logged at ERROR and not rethrown; any other exception
                    // leaves run.
                    b.a().clear()
                } catch (e: IOException) {
                    a.logger.c(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }

            8 -> (target as SideSheetBehavior<*>.d_2).run {
                // b is cleared before the branch. While the drag helper still reports settling, a
                // is called again with the same a; otherwise x is applied, and only when r equals
                // 2.
                b = false
                val sideSheetBehavior: SideSheetBehavior<*> = this.behavior
                val viewDragHelper = sideSheetBehavior.s
                if (viewDragHelper != null && viewDragHelper.continueSettling()) a(a)
                else if (sideSheetBehavior.r == 2) sideSheetBehavior.x(a)
            }

            9 -> (target as HandlerHost).run {
                handler.start()
            }

            10 -> (target as TaskDispatcher).run {
                dispatch()
            }

            11 -> (target as CameraStateMachine.StateCallback.ReopenTask).run {
                // A cancelled task does nothing. Otherwise the owner is opened, through forceOpen
                // when the group asks for it, with true passed to either call.
                if (!cancelled) {
                    androidx.activity.c0_2.n(
                        null,
                        group.owner.state === CameraStateMachine.State.REOPENING
                            || group.owner.state === CameraStateMachine.State.REOPENING_QUIRK
                    )
                    if (group.shouldForceOpen()) group.owner.forceOpen(true)
                    else group.owner.open(true)
                }
            }

            12 -> {
                (target as ResourceRelease).run {
                    // prepare runs before the lock is taken.
                    prepare()
                    val cache = registry
                    // Each containsKey and release pair runs under cache.lock, and keys that are
                    // not in the map are skipped.
                    synchronized(cache.lock) {
                        // Without an explicit key set every registered resource is released.
                        for (k in keys ?: cache.resources.keys) {
                            if (cache.resources.containsKey(k)) {
                                cache.release(cache.resources[k])
                            }
                        }
                    }
                }
            }
            else -> (target as CaptureHandler.PendingTask).run {
                // Every tag not matched above reaches this branch.
                execute()
            }
        }
    }

}
