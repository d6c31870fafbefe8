package com.rennonix.fileuploading.ui

import android.graphics.Point
import android.net.Uri
import com.google.common.collect.h0_2
import com.google.common.collect.s_2
import com.rennonix.recording.ui.UploadFileReference
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import p4.g0_2
import s4.b0_2

/**
 * Shared callback: each callback method reads [delegate] and [state] as the types it was created with.
 */
class CallbackAdapter(
    val state: Serializable,
    val delegate: Any,
) : f.b_2<Uri?>,
    io.sentry.instrumentation.file.a_2.a_3<Int>,
    k5.g_2.g_3.a_2<k5.g_2.h_2> {

    /**
     * A null input means no file was chosen, so onFilePicked is skipped. The stored launcher is
     * still handled either way.
     */
    override fun a(input: Uri?) {
        val reference = delegate as UploadFileReference
        val ref = state as Ref.ObjectRef<*>
        input?.let(reference::onFilePicked)
        // element stays null until registration returns, so a null-safe call is needed here.
        val launcher = ref.element as f.c_2<*>?
        launcher?.a()
    }

    override fun b(
        indexOfAllRepresentations: Int,
        trackGroup: g0_2,
        mediaFormatSupport: IntArray
    ): h0_2<k5.g_2.h_2> {
        val parameters = delegate as k5.g_2.c_2
        val selectedRepIndex = state as IntArray
        val representationIndex = selectedRepIndex[indexOfAllRepresentations]
        val viewportWidth = parameters.s
        val viewportHeight = parameters.t
        val useIntersection = parameters.u
        var maxRequestedIntersectedVideoSize: Int = Int.MAX_VALUE
        // If either viewport side is MAX_VALUE, the limit stays MAX_VALUE and the second loop
        // includes every track.
        if (Int.MAX_VALUE == viewportWidth || Int.MAX_VALUE == viewportHeight) {
            //DO nothing, let the defaults play the hand
        } else {
            for (i in 0 until trackGroup.c) {
                val format = trackGroup.n[i]
                val sourceVideoWidth = format.A
                val sourceVideoHeight = format.B
                // Formats with an unknown or non-positive size cannot be compared, so they never
                // set the limit.
                if (sourceVideoWidth <= 0 || sourceVideoHeight <= 0) {
                    continue
                }
                // With intersection on, the viewport is turned to match the source's orientation,
                // landscape or portrait.
                val searchedVideoSizes: Point = when {
                    !useIntersection -> Point(
                        viewportWidth,
                        viewportHeight
                    )
                    (sourceVideoWidth > sourceVideoHeight) == (viewportWidth > viewportHeight) -> {
                        Point(
                            viewportWidth,
                            viewportHeight
                        )
                    }
                    else -> {
                        Point(
                            viewportHeight,
                            viewportWidth
                        )
                    }
                }

                // Cross-multiplying compares aspect ratios without division. The smaller product
                // shows which side of the viewport bounds the fitted size.
                val widthFactor: Int = sourceVideoWidth * searchedVideoSizes.y
                val heightFactor: Int = sourceVideoHeight * searchedVideoSizes.x

                val searchedResolution = when {
                    widthFactor < heightFactor -> Point(
                        b0_2.g(widthFactor, sourceVideoHeight),
                        searchedVideoSizes.y
                    )
                    else -> Point(
                        searchedVideoSizes.x,
                        b0_2.g(heightFactor, sourceVideoWidth)
                    )
                }

                val sourceVideoAreaInFormat = sourceVideoWidth * sourceVideoHeight

                // A 2% tolerance applies. The limit becomes the smallest area that still covers
                // the fitted resolution.
                if (sourceVideoWidth >= (0.98f * searchedResolution.x).toInt() &&
                        sourceVideoHeight >= (0.98f * searchedResolution.y).toInt() &&
                        sourceVideoAreaInFormat < maxRequestedIntersectedVideoSize) {
                    maxRequestedIntersectedVideoSize = sourceVideoAreaInFormat
                }
            }
        }
        val tracks = s_2.a_2<k5.g_2.h_2>()
        for (i in 0 until trackGroup.c) {
            val sourceVideoWidth = trackGroup.n[i].A
            val sourceVideoHeight = trackGroup.n[i].B
            // -1 marks an unknown dimension. Such tracks are only included when there is no limit.
            val sourceVideoAreaInFormat = when {
                sourceVideoWidth == -1 ||
                        sourceVideoHeight == -1 -> -1
                else -> sourceVideoWidth * sourceVideoHeight
            }

            val includeTrack = Int.MAX_VALUE == maxRequestedIntersectedVideoSize ||
                    (sourceVideoAreaInFormat != -1 &&
                            sourceVideoAreaInFormat <= maxRequestedIntersectedVideoSize)

            tracks.b(
                k5.g_2.h_2(
                    indexOfAllRepresentations,
                    trackGroup,
                    i,
                    parameters,
                    mediaFormatSupport[i],
                    representationIndex,
                    includeTrack
                )
            )
        }
        return tracks.e()
    }

    /**
     * Reads one byte into counter. It returns 0 only at end of stream, where counter is left at
     * -1.
     */
    @Throws(IOException::class)
    override fun call(): Int {
        val stream = delegate as io.sentry.instrumentation.file.d_2
        val counter = state as AtomicInteger
        val read = stream.c.read()
        counter.set(read)
        return if (read != -1) 1 else 0
    }
}
