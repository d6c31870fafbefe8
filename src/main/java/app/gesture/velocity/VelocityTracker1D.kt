package app.gesture.velocity

import app.support.CommonUtils
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt
import kotlinx.coroutines.g0_2

private const val Lsq2Degree = 3
private const val ImpulseDegree = 2
private const val DegreesOfFreedom = 3
private const val HorizonMillis = 100f
private const val AssumePointerMoveStoppedMillis = 40f

/**
 * Keeps the last 20 samples in a ring buffer and estimates velocity per second from the newest
 * ones.
 */
class VelocityTracker1D(
    val strategy: Strategy
) {
    private val dataPointsBufferSize = 20

    internal val samples = arrayOfNulls<DataPointAtTime>(dataPointsBufferSize)

    private val dataPoints = FloatArray(dataPointsBufferSize)
    private val times = FloatArray(dataPointsBufferSize)
    private val coefficients = FloatArray(DegreesOfFreedom)

    /**
     * Minimum number of samples needed before a nonzero velocity is returned: 3 for Lsq2, 2 for
     * Impulse.
     */
    private val degree: Int
    internal var index = 0

    init {
        degree = when (strategy) {
            Strategy.Lsq2 -> {
                Lsq2Degree
            }
            Strategy.Impulse -> {
                ImpulseDegree
            }
        }
    }

    fun addDataPoint(dataPoint: Float, time: Long) {
        // index always points at the newest sample. The first write lands in slot 1, and slot 19
        // wraps to 0.
        val sampleIndex = (index + 1) % dataPointsBufferSize
        index = sampleIndex
        // Slots are reused in place, so no allocation happens once every slot has been written.
        val sample = samples[sampleIndex]
        if (sample == null) {
            samples[sampleIndex] = DataPointAtTime(
                time = time,
                dataPoint = dataPoint
            )
        } else {
            sample.time = time
            sample.dataPoint = dataPoint
        }
    }

    fun calculateVelocity(maximumVelocity: Float): Float {
        if(maximumVelocity > 0.0f ) {
        } else {
            // A non-positive limit is a caller error.
            CommonUtils.failIllegalState("maximumVelocity should be a positive value. You specified=$maximumVelocity")
        }

        var dataPointIndex = index
        val newestSample = samples[dataPointIndex] ?: return 0f

        var referenceSample = newestSample
        var totalDataPoints = 0

        // Filling the buffer by data points in a reverse order, from newest to oldest.
        while (totalDataPoints < dataPointsBufferSize) {
            val sample = samples[dataPointIndex] ?: break

            val timeDelta = (newestSample.time - sample.time).toFloat()
            val distanceFromOldestSample = abs(sample.time - referenceSample.time).toFloat()
            // Lsq2 measures gaps between neighbouring samples. Impulse measures each sample's age
            // from the newest, so its window is effectively 40 ms.
            referenceSample = if (strategy == Strategy.Lsq2) sample else newestSample
            // If too long time delta between two consecutive events, we want to consider them as
            // a part of another gesture.
            if (timeDelta > HorizonMillis ||
                distanceFromOldestSample > AssumePointerMoveStoppedMillis
            ) {
                break
            }

            dataPoints[totalDataPoints] = sample.dataPoint
            // Stored as negative age in ms: the newest sample is 0 and older samples are negative.
            times[totalDataPoints] = -timeDelta
            dataPointIndex = when (dataPointIndex) {
                0 -> dataPointsBufferSize
                else -> dataPointIndex
            } - 1

            totalDataPoints++
        }
        if (totalDataPoints < degree) {
            return 0f
        }

        val velocity = when (strategy) {
            Strategy.Lsq2 -> {
                try {
                    // Least-squares polynomial fit; coefficient 1 is the velocity.
                    g0_2.r(times, dataPoints, totalDataPoints, coefficients)
                    coefficients[1]
                } catch (e: IllegalArgumentException) {
                    0f
                }
            }

            Strategy.Impulse -> {
                var work = 0.0f
                var lastT = times[totalDataPoints - 1]
                for (i in totalDataPoints - 1 downTo 1) {
                    val t = times[i - 1]
                    // Accumulate work from the velocity of each interval, skipping equal timestamps.
                    if (t == lastT) {
                        continue
                    }
                    val v = (dataPoints[i] - dataPoints[i - 1]) / (lastT - t)
                    val d = v - sign(work) * sqrt(2 * abs(work))
                    work += abs(v) * d
                    // The first interval starts from rest, so its work is halved. Example: values
                    // 0 then 10, ten ms apart, give v=1, work 0.5, result 1 per ms, which is 1000
                    // per second.
                    if (i == totalDataPoints - 1) {
                        work *= 0.5f
                    }
                    lastT = t
                }
                sign(work) * sqrt(2 * abs(work))
            }
        } * 1000 // Times 1000 because the time deltas are in milliseconds
        return when {
            // NaN maps to 0. Any other result is clamped to ±maximumVelocity.
            velocity == 0f -> 0f
            velocity.isNaN() -> 0f
            velocity > 0f -> velocity.coerceAtMost(+maximumVelocity)
            else -> velocity.coerceAtLeast(-maximumVelocity)
        }
    }

    /**
     * An estimation strategy for [VelocityTracker1D].
     */
    enum class Strategy {
        /**
         * A simple least-squares velocity estimation for all data points with a polynomial of degree 2.
         */
        Lsq2,

        /**
         * Impulse-based velocity estimation over all data points.
         */
        Impulse
    }
}
