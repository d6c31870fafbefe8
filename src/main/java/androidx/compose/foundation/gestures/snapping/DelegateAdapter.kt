/*
 * Adapts one wrapped object to several unrelated roles: lazy-list scroll queries and a snap
 * approach animation, Apollo WebSocket message callbacks, OneSignal location-prompt answers,
 * session cleanup after a throwable, logged file deletion, a name lookup and an integer max-heap.
 * The only state is the wrapped field, which each member casts to the type its role needs, so an
 * instance serves only the roles matching the object it was built with. The heap methods keep an
 * ArrayList<Int> in array-heap order: insertHeapValue sifts up and pollHeapValue sifts down.
 */
package androidx.compose.foundation.gestures.snapping

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateScrollScope
import androidx.compose.runtime.composeRuntimeError
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import com.apollographql.apollo3.network.ws.WsProtocol
import com.onesignal.AlertDialogPrepromptForAndroidSettings
import com.onesignal.LocationController
import com.onesignal.OneSignal
import app.graphql.operation.FailedOperation
import app.graphql.operation.IdOnly
import app.graphql.operation.IdWithVariables
import app.graphql.operation.IdWithVariablesAlt
import app.graphql.operation.VariablesOnly
import listeners.Listener
import telemetry.feature.Logger
import query.Callbacks
import query.Event
import session.SessionImpl
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sign

class DelegateAdapter(@JvmField var wrapped: Any?) :
    ApproachAnimation<Float, AnimationVector1D>,
    LazyLayoutAnimateScrollScope,
    Callbacks,
    WsProtocol.Listener,
    AlertDialogPrepromptForAndroidSettings.Callback,
    Listener {
    companion object {
        @JvmField
        var sharedInstance: DelegateAdapter? = null
    }

    override val itemCount: Int
        get() = (wrapped as LazyListState).layoutInfo.totalItemsCount

    /**
     * Opens the system application-details settings screen for this app's package, using the
     * wrapped Activity to start it, then passes prompt handlers the same arguments onDecline does.
     */
    override fun onAccept() {
        val context = wrapped as Activity
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
        LocationController.sendAndClearPromptHandlers(true, OneSignal.PromptActionResult.PERMISSION_DENIED)
    }

    override fun onSuccess(result: Any?) {
        result as Void?
    }

    /**
     * Each WebSocket callback wraps its arguments in a message object and offers it to the
     * transport's messages channel with trySend, which does not suspend; the returned result is
     * not checked.
     */
    override fun operationComplete(id: String) {
        (wrapped as WebSocketNetworkTransport).messages.trySend(IdOnly(id))
    }

    override fun networkError(cause: Exception) {
        (wrapped as WebSocketNetworkTransport).messages.trySend(FailedOperation(cause))
    }

    override val lastVisibleItemIndex: Int
        get() {
            // Returns 0 when nothing is visible, which cannot be told apart from item 0 being the
            // last visible one.
            val info = (wrapped as LazyListState).layoutInfo.visibleItemsInfo.lastOrNull()
            return info?.index ?: 0
        }

    override fun snapToItem(index: Int, scrollOffset: Int) {
        (wrapped as LazyListState).snapToItemIndexInternal(index, scrollOffset)
    }

    override val firstVisibleItemScrollOffset: Int
        get() = (wrapped as LazyListState).firstVisibleItemScrollOffset

    override fun operationResponse(id: String, payload: Map<String, Any?>) {
        (wrapped as WebSocketNetworkTransport).messages.trySend(IdWithVariables(id, payload))
    }

    override fun generalError(payload: Map<String, Any?>?) {
        (wrapped as WebSocketNetworkTransport).messages.trySend(VariablesOnly(payload))
    }

    /**
     * Releases the failing session, then walks the repository's entries in iteration order and
     * releases each one until it reaches this session by identity, so the session is not released
     * twice; if the session is not among the entries, every entry is released. The removal below
     * runs under the repository's lock, while the walk does not.
     */
    override fun onThrowable(e: Throwable) {
        val session = wrapped as SessionImpl
        session.release()
        val repository = session.repository
        val iterator = repository.entries().iterator()
        while (true) {
            if (!iterator.hasNext()) break
            val entry = iterator.next()
            if (entry === session) {
                break
            }
            entry.release()
        }
        synchronized(repository.lock) {
            repository.items.remove(session)
        }
    }

    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        val animationState = AnimationState(0.0f, velocity)
        val absOffset = abs(offset)
        // The animation runs from 0 toward the offset's size with the velocity's sign, and offset
        // itself is the stop point: offset -120 with velocity -500 gives target -120, and a zero
        // velocity gives target 0. The wrapped object must be the AnimationSpec.
        return springFlingSnap(
            scope,
            sign(velocity) * absOffset,
            offset,
            animationState,
            wrapped as AnimationSpec<Float>,
            onAnimationStep
        )
    }

    override fun onDecline() {
        LocationController.sendAndClearPromptHandlers(true, OneSignal.PromptActionResult.PERMISSION_DENIED)
    }

    /**
     * Uses the target's offset when it is visible; otherwise estimates from the first visible
     * item. Example: sizes 100 and 120 average 110, plus spacing 10 gives span 120; target 5,
     * first index 2 and scroll offset 30 give 3 * 120 - 30 = 330. Integer division truncates the
     * average.
     */
    override fun calculateDistanceTo(targetIndex: Int): Float {
        val state = wrapped as LazyListState
        val layoutInfo = state.layoutInfo
        var result: Float
        result = if (layoutInfo.visibleItemsInfo.isEmpty()) {
            0.0f
        } else {
            val list = layoutInfo.visibleItemsInfo
            val visibleItem = list.firstOrNull { it.index == targetIndex }
            if (visibleItem == null) {
                // Estimate from the average visible item size plus spacing
                var sum = 0
                for (item in list) {
                    sum += item.size
                }
                val average = sum / list.size
                val itemSpan = layoutInfo.mainAxisItemSpacing + average
                ((targetIndex - state.firstVisibleItemIndex) * itemSpan).toFloat() - state.firstVisibleItemScrollOffset
            } else {
                visibleItem.offset.toFloat()
            }
        }
        return result
    }

    override fun operationError(id: String, payload: Map<String, Any?>?) {
        (wrapped as WebSocketNetworkTransport).messages.trySend(IdWithVariablesAlt(id, payload))
    }

    override val firstVisibleItemIndex: Int
        get() = (wrapped as LazyListState).firstVisibleItemIndex

    override fun onEvent(event: Event) {

    }

    override fun name(): String {
        return wrapped as String
    }

    // Adds a value to the max-heap unless it already sits at the root or the last slot
    fun insertHeapValue(value: Int) {
        val heap = wrapped as ArrayList<Int>
        if (!heap.isEmpty() && (heap[0] == value || heap[heap.size - 1] == value)) {
            return
        }
        val size = heap.size
        var index = size
        heap.add(value)
        // Sifts up by moving smaller parents down into the hole and writing value once at its
        // final slot. Example: [9, 4, 7] plus 8 starts at slot 3, its parent 4 moves down, 9 stops
        // the climb, giving [9, 8, 7, 4].
        while (index > 0) {
            // The parent of slot i is (i + 1) / 2 - 1, equal to (i - 1) / 2: slots 1 and 2 map to
            // 0, slots 3 and 4 map to 1.
            val half = index + 1 ushr 1
            val parent = half - 1
            val parentValue = heap[parent]
            if (value <= parentValue) {
                break
            }
            heap[index] = parentValue
            index = parent
        }
        heap[index] = value
    }

    /**
     * Returns the deleteRecursively result; a FileNotFoundException or SecurityException is logged
     * at ERROR level for maintainer and telemetry audiences and reported as false, while other
     * exceptions propagate.
     */
    fun deleteFile(target: File): Boolean {
        val logger = wrapped as Logger
        try {
            return target.deleteRecursively()
        } catch (e: FileNotFoundException) {
            logger.logMessages(
                Logger.LogLevel.ERROR,
                listOf(Logger.LogAudience.MAINTAINER, Logger.LogAudience.TELEMETRY),
                String.format(Locale.US, "Unable to delete file: %s", target.path),
                e
            )
        } catch (e: SecurityException) {
            logger.logMessages(
                Logger.LogLevel.ERROR,
                listOf(Logger.LogAudience.MAINTAINER, Logger.LogAudience.TELEMETRY),
                String.format(Locale.US, "Unable to delete file: %s", target.path),
                e
            )
        }
        return false
    }

    // Removes the maximum value (and any duplicates of it) from the max-heap and returns it
    fun pollHeapValue(): Int {
        val heap = wrapped as ArrayList<Int>
        // An empty heap stops here through composeRuntimeError, before heap[0] is read.
        if (heap.size <= 0) {
            composeRuntimeError("Set is empty")
        }
        val maxValue = heap[0]
        // Repeats the removal while the root still equals the max, so every copy goes. Example:
        // [5, 5, 3] becomes [5, 3] after the first sift, then [3], and 5 is returned.
        while (!heap.isEmpty() && heap[0] == maxValue) {
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            val size = heap.size
            val half = heap.size ushr 1
            var index = 0
            // Only slots below size / 2 have a left child at 2i + 1, so the loop ends once the
            // value reaches a leaf.
            while (index < half) {
                val current = heap[index]
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = heap[left]
                // When a right child exists and is strictly larger, only it may swap with the
                // current value; otherwise the left child is compared, which also covers equal
                // children.
                if (right < size) {
                    val rightValue = heap[right]
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap[index] = rightValue
                            heap[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= current) {
                    break
                }
                heap[index] = leftValue
                heap[left] = current
                index = left
            }
        }
        return maxValue
    }

    /**
     * Secondary constructors only store their argument in wrapped; the no-argument one leaves it
     * null, so any casting member then fails.
     */
    constructor(internalLogger: Logger) : this(internalLogger as Any?)

    constructor(query: String) : this(query as Any?)

    constructor() : this(null)
}
