/*
 * Static helpers, mostly for coroutines and Compose, plus one card-padding routine and a segment
 * printer. Several remembered-state helpers share one pattern: read composer.rememberedValue,
 * build a value only when a key changed or nothing is stored yet, then store it with
 * updateRememberedValue. J and i make their states through F, and j is i seeded with the flow's
 * current value. g takes its fallbacks from w, which caches them on the color scheme, and N reads
 * the card background through u. H and e register navigators on a controller's v, and k renders
 * any drawable into a bitmap.
 */
package androidx.compose.animation.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.LocalContext
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import com.google.gson.internal.ObjectConstructor
import com.rennonix.commonui.AppTypography
import com.rennonix.commonui.AppTypographyLocals
import com.rennonix.commonui.ChronometerEffect
import com.rennonix.commonui.ChronometerInitializer
import com.rennonix.permissions.InteractionPredicate
import segment.Segment
import segment.SegmentListener
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.descriptors.SerialDescriptor

open class o_2 : ObjectConstructor<Any>, SegmentListener, io.sentry.hints.l_2 {
    companion object {
        /**
         * Returns the continuation that should receive resumes. For an sh.c_2 the result is cached
         * in c_4. The first call asks the context's ContinuationInterceptor, or uses the
         * continuation itself when none is installed. Later calls return the cached value without
         * asking again. Any other continuation comes back unchanged.
         */
        @JvmStatic
        fun C(continuation: Continuation<Any?>): Continuation<Any?> {
            var result = continuation
            val impl = continuation as? sh.c_2
            if (impl != null) {
                var intercepted = impl.c_4
                if (intercepted == null) {
                    val interceptor = impl.context[ContinuationInterceptor.Key]
                    intercepted = if (interceptor != null) interceptor.interceptContinuation(impl) else impl
                    impl.c_4 = intercepted
                }
                result = intercepted
            }
            return result
        }

        /**
         * Builds a flow that applies action to each value, wraps it in k_2 and passes it with the
         * scope to androidx.activity.c0_2.I. The result of that call is dropped.
         */
        @JvmStatic
        fun D(flow: Flow<Any?>, coroutineContext: CoroutineScope, action: Function2<Any?, Any?, Any?>) {
            val onEachFlow = kotlinx.coroutines.flow.r0_2(flow, action)
            androidx.activity.c0_2.I(coroutineContext, null, null, kotlinx.coroutines.flow.k_2(onEachFlow, null), 3)
        }

        /**
         * Returns, in the map's insertion order, the keys of entries whose value is a non-null e_2
         * with both b and c false, and for which isArgumentMissing returns true. Entries with null
         * values, or with b or c set, are never tested. Keys must be Strings and the callback must
         * return a Boolean, or the casts throw ClassCastException. An empty map gives an empty
         * list.
         */
        @JvmStatic
        fun E(map: LinkedHashMap<*, *>, isArgumentMissing: (String) -> Any?): ArrayList<Any?> {
            val required = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                val value = entry.value as androidx.navigation.e_2?
                if (value != null && !value.b && !value.c) {
                    required[entry.key] = entry.value
                }
            }
            val keys: Iterable<Any?> = required.keys
            val result = ArrayList<Any?>()
            for (key in keys) {
                if (isArgumentMissing(key as String) as Boolean) {
                    result.add(key)
                }
            }
            return result
        }

        /**
         * Creates a t1_2 that holds value under policy. J and i call it with p2_2.c.
         */
        @JvmStatic
        fun F(value: Any?, policy: SnapshotMutationPolicy<Any?>): androidx.compose.runtime.t1_2<Any?> {
            androidx.compose.runtime.a_2.b
            return androidx.compose.runtime.t1_2(value, policy)
        }

        /**
         * Remembers a saveable chronometer state and an effect keyed on [isRunning].
         */
        @JvmStatic
        fun G(changedFlags: Int, defaultFlags: Int, composer: Composer, isRunning: Boolean): MutableState<Any?> {
            // Each composer.I opens a group that a matching composer.A closes. The two inner pairs
            // wrap the remembered initializer and the effect, and the last A closes this first
            // group, so any added remember must keep the pairs balanced.
            composer.I(110065086)
            // Bit 4 of defaultFlags drops the fixed save key and leaves it null.
            val key = if ((defaultFlags and 4) != 0) null else "DECK_CHRONOMETER"
            val inputs = arrayOf<Any>()
            composer.I(-679004007)
            // changed(0) compares a constant, so the ChronometerInitializer is built on the first
            // composition and reused afterwards.
            val initChanged = composer.changed(0)
            var initial = composer.rememberedValue()
            val empty = Composer.Empty
            if (initChanged || initial === empty) {
                initial = ChronometerInitializer()
                composer.updateRememberedValue(initial)
            }
            val init = initial as () -> Any?
            composer.A()
            val state = androidx.compose.runtime.saveable.d_2.b(
                inputs, null, key, init, composer, (changedFlags and 0x380) or 8,
                2
            ) as MutableState<Any?>
            val effectKey: Boolean = isRunning
            composer.I(-679001192)
            // The effect is rebuilt when isRunning flips or a different state object comes back,
            // so it always holds the current pair. It is then handed to q0_2.d with isRunning as
            // its key.
            val effectChanged = composer.changed(isRunning) or composer.H(state)
            var effect = composer.rememberedValue()
            if (effectChanged || effect === empty) {
                effect = ChronometerEffect(isRunning, state, null)
                composer.updateRememberedValue(effect)
            }
            val block = effect as Function2<Any?, Any?, Any?>
            composer.A()
            androidx.compose.runtime.q0_2.d(composer, effectKey, block)
            composer.A()
            return state
        }

        /**
         * Creates a controller kept through d_2.b with a saver built from the context. Each given
         * navigator is added to its v on every call, not only when the controller is first
         * created. The controller then goes to j0_2.S. composer.e and composer.F bracket each of
         * the two steps as a start and end pair.
         */
        @JvmStatic
        fun H(navigators: Array<androidx.navigation.o0_2>, composer: Composer): androidx.navigation.f0_2 {
            composer.e(-312215566)
            val context = composer.consume(LocalContext)
            val inputs = navigators.copyOf()
            val restore = androidx.navigation.compose.p_2(context)
            androidx.compose.runtime.saveable.n_2.a_5
            val navController = androidx.compose.runtime.saveable.d_2.b(
                inputs,
                ab.a_2(androidx.navigation.compose.o_2.c, restore), null, androidx.navigation.compose.q_2(context),
                composer, 72, 4
            ) as androidx.navigation.f0_2
            for (navigator in navigators) {
                navController.v.a(navigator)
            }
            composer.F()
            composer.e(-941334997)
            androidx.compose.foundation.j0_2.S(navController, composer, 440, 0)
            composer.F()
            return navController
        }

        /**
         * Returns a g_2 holder created through d_2.b and refreshes its c from the composition
         * local l_2.a_5 on every call. The holder keeps its identity while c follows the nearest
         * provider.
         */
        @JvmStatic
        fun I(composer: Composer): androidx.compose.runtime.saveable.g_2 {
            composer.I(-796080049)
            val holder = androidx.compose.runtime.saveable.d_2.b(
                arrayOf<Any>(),
                androidx.compose.runtime.saveable.g_2.d, null, androidx.compose.runtime.saveable.i_2.c, composer, 3072, 4
            ) as androidx.compose.runtime.saveable.g_2
            holder.c = composer.consume(androidx.compose.runtime.saveable.l_2.a_5) as androidx.compose.runtime.saveable.j
            composer.A()
            return holder
        }

        /**
         * Remembers one state on the first composition and writes value into it on every call.
         * Readers therefore always see the latest argument while the object stays the same. Each
         * write goes through the p2_2.c policy set in F.
         */
        @JvmStatic
        fun J(value: Any?, composer: Composer): MutableState<Any?> {
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = F(value, androidx.compose.runtime.p2_2.c)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<Any?>
            state.value = value
            return state
        }

        /**
         * Requests focus on [view]; for a view group the next focusable child in [direction] is tried first.
         */
        @JvmStatic
        fun K(view: View, direction: Int?, previouslyFocusedRect: Rect?): Boolean {
            // The order of the cases matters. A null direction uses the plain request, and a view
            // that is not a group handles the direction itself. A group that already has focus
            // reports true with no change, and a focusable group with no focus in its subtree
            // takes focus itself. An AndroidComposeView resolves the direction internally, so only
            // other groups search their children.
            return when {
                direction == null -> view.requestFocus()
                view !is ViewGroup -> view.requestFocus(direction, previouslyFocusedRect)
                view.isFocused -> true
                view.isFocusable && !view.hasFocus() -> view.requestFocus(direction, previouslyFocusedRect)
                view is AndroidComposeView -> view.requestFocus(direction, previouslyFocusedRect)
                // With a previous rect, the search starts from that rect; otherwise it starts from
                // the focused descendant, or from none. The group itself is asked only when the
                // finder returns null. A child that is found but refuses focus returns false
                // without that fallback.
                previouslyFocusedRect != null -> {
                    val nextFocus = FocusFinder.getInstance()
                        .findNextFocusFromRect(view, previouslyFocusedRect, direction)
                    nextFocus?.requestFocus(direction, previouslyFocusedRect) ?: view.requestFocus(direction, previouslyFocusedRect)
                }
                else -> {
                    val focusedChild = if (view.hasFocus()) view.findFocus() else null
                    val nextFocus = FocusFinder.getInstance().findNextFocus(view, focusedChild, direction)
                    nextFocus?.requestFocus(direction) ?: view.requestFocus(direction)
                }
            }
        }

        @JvmStatic
        fun L(interactionPredicate: InteractionPredicate, target: Any): String {
            interactionPredicate.test(target)
            return ""
        }

        @JvmStatic
        fun O(calculation: () -> Any?): kotlinx.coroutines.flow.c1_2<*> {
            val block = androidx.compose.runtime.n3_2(calculation, null)
            return kotlinx.coroutines.flow.c1_2(block)
        }

        /**
         * Maps six direction codes to e_2 values and any other code to null. For example, 66 gives
         * e_2(4) and 1 gives e_2(2).
         */
        @JvmStatic
        fun R(direction: Int): androidx.compose.ui.focus.e_2? {
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 17) {
                        if (direction != 33) {
                            if (direction != 66) {
                                if (direction != 130) {
                                    return null
                                }
                                return androidx.compose.ui.focus.e_2(6)
                            }
                            return androidx.compose.ui.focus.e_2(4)
                        }
                        return androidx.compose.ui.focus.e_2(5)
                    }
                    return androidx.compose.ui.focus.e_2(3)
                }
                return androidx.compose.ui.focus.e_2(1)
            }
            return androidx.compose.ui.focus.e_2(2)
        }

        /**
         * Walks the semantics descendants of [node] and reports every scrollable node with a non-empty viewport.
         */
        @JvmStatic
        fun S(node: androidx.compose.ui.semantics.q_2, depth: Int, onCandidate: androidx.compose.ui.scrollcapture.j.a) {
            // Walks ordinary descendants depth first with an explicit stack of initial capacity 16
            // instead of recursion. Each children list is appended at the end, and the last entry
            // is taken next.
            val stack = androidx.compose.runtime.collection.a_2(arrayOfNulls<androidx.compose.ui.semantics.q_2>(16))
            var children: List<*> = node.g(false, false)
            outer@ while (true) {
                stack.d(stack.m, children)
                while (stack.l()) {
                    val child = stack.n(stack.m - 1) as androidx.compose.ui.semantics.q_2
                    val coordinator = child.c()
                    val config = child.d
                    val hidden = if (coordinator != null) coordinator.C1() else false
                    val properties = config.c
                    // A node whose coordinator's C1() is true, or whose config holds t_2.m or
                    // t_2.i_3, is skipped together with its whole subtree.
                    if (!hidden && !properties.containsKey(androidx.compose.ui.semantics.t_2.m)
                        && !properties.containsKey(androidx.compose.ui.semantics.t_2.i_3)
                    ) {
                        val boundsCoordinator = child.c()
                        if (boundsCoordinator == null) {
                            a2.a_2.S("Expected semantics node to have a coordinator.")
                            throw NullPointerException()
                        }
                        val bounds = x1.c_2.E(androidx.compose.foundation.j0_2.l(boundsCoordinator))
                        // Only non-empty bounds count, with left below right and top below bottom.
                        // A node of zero width or height is dropped with its subtree.
                        if (bounds.a < bounds.c && bounds.b < bounds.d) {
                            val scrollAction = androidx.compose.ui.semantics.k_2.e
                            val scrollByOffset = config.c.get(scrollAction) as Function2<*, *, *>?
                            val verticalRange = properties.get(androidx.compose.ui.semantics.t_2.p) as androidx.compose.ui.semantics.j?
                            if (scrollByOffset != null && verticalRange != null
                                && ((verticalRange.b as Function0<*>).invoke() as Number).toFloat() > 0.0f
                            ) {
                                // A candidate needs the k_2.e action and a t_2.p range whose b
                                // lambda yields a value above zero. It is reported at depth + 1,
                                // and its subtree is then searched by a recursive call at that
                                // depth, so nested scrollables carry larger depths. Its children
                                // are not pushed onto this stack.
                                val nextDepth = depth + 1
                                onCandidate.b(androidx.compose.ui.scrollcapture.k_2(child, nextDepth, bounds, boundsCoordinator))
                                S(child, nextDepth, onCandidate)
                                continue
                            }
                            // A non-candidate's children are pushed through the outer loop and
                            // keep the depth of the current call.
                            children = child.g(false, false)
                            continue@outer
                        }
                    }
                }
                // Reached only after the inner loop has taken every entry.
                return
            }
        }

        /**
         * Runs block with receiver directly in the calling thread and returns whatever block
         * returns. completion is wrapped with intrinsics d_2 when its context is
         * EmptyCoroutineContext and with e_2 otherwise.
         */
        @JvmStatic
        fun T(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, completion: Continuation<Any?>): Any? {
            val context = completion.context
            val wrapped = if (context === EmptyCoroutineContext) kotlin.coroutines.intrinsics.d_2(completion)
            else kotlin.coroutines.intrinsics.e_2(completion, context)
            return block.invoke(receiver, wrapped)
        }

        /**
         * Builds an n_2 for a Float from an initial value and velocity, and bit 2 of defaultFlags
         * zeroes the velocity. Both time fields start at Long.MIN_VALUE and the last flag starts
         * false; these are the same fields that l carries over.
         */
        @JvmStatic
        fun b(initialValue: Float, initialVelocity: Float, defaultFlags: Int): n_2<Float, p_2> {
            val velocity = if ((defaultFlags and 2) != 0) 0.0f else initialVelocity
            return n_2(i2_2.a_5, initialValue, p_2(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
        }

        @JvmStatic
        fun c(size: Float): androidx.compose.foundation.layout.z_2 {
            return androidx.compose.foundation.layout.z_2(size, 0f, 0f, 0f)
        }

        /**
         * Builds a controller and registers three navigators on its v: a d_2 built from the
         * provider itself, an e_2 and a k_2.
         */
        @JvmStatic
        fun e(context: Context): androidx.navigation.f0_2 {
            val navController = androidx.navigation.f0_2(context)
            val provider = navController.v
            provider.a(androidx.navigation.compose.d_2(provider))
            val dialogNavigator = androidx.navigation.compose.e_2()
            navController.v.a(dialogNavigator)
            val composeNavigator = androidx.navigation.compose.k_2()
            navController.v.a(composeNavigator)
            return navController
        }

        /**
         * Returns window-relative bounds from getLocationInWindow plus the view's size. A view at
         * (10, 20) with width 100 and height 50 gives (10, 20, 110, 70). The array i_2.a is a
         * shared field, so every call overwrites it.
         */
        @JvmStatic
        fun f(view: View): q1.d_2 {
            val location = androidx.compose.ui.focus.i_2.a
            view.getLocationInWindow(location)
            val left = location[0].toFloat()
            return q1.d_2(left, location[1].toFloat(), view.width + left, location[1].toFloat() + view.height)
        }

        /**
         * Builds colors for a container: the content color comes from j0_2.b, the disabled
         * container is u_2.k, and the disabled content is the content color at alpha 0.38. Any of
         * the four that equals 16L is replaced by the matching color from w's cached defaults.
         * Passing 16L as containerColor therefore gives the scheme's default container.
         */
        @JvmStatic
        fun g(containerColor: Long, composer: Composer): androidx.compose.material3.d0_2 {
            val contentColor = androidx.compose.material3.j0_2.b(containerColor, composer)
            val disabledContainerColor = androidx.compose.ui.graphics.u_2.k
            val disabledContentColor = androidx.compose.ui.graphics.u_2.b(0.38f, contentColor)
            val defaults = w(composer.consume(androidx.compose.material3.j0_2.a_5) as androidx.compose.material3.i0_2)
            val resolvedContainer = if (containerColor != 16L) containerColor else defaults.a
            val resolvedContent = if (contentColor == 16L) defaults.b else contentColor
            val resolvedDisabledContainer = if (disabledContainerColor == 16L) defaults.c else disabledContainerColor
            val resolvedDisabledContent = if (disabledContentColor == 16L) defaults.d else disabledContentColor
            return androidx.compose.material3.d0_2(resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent)
        }

        /**
         * The six elevation tokens are passed in the order default, pressed, focused, hovered,
         * dragged, disabled, which fixes each token's role in g0_2.
         */
        @JvmStatic
        fun h(): androidx.compose.material3.g0_2 {
            val defaultElevation = i1.j.b
            val pressedElevation = i1.j.j
            val focusedElevation = i1.j.h
            val hoveredElevation = i1.j.i
            val draggedElevation = i1.j.g
            val disabledElevation = i1.j.e
            return androidx.compose.material3.g0_2(
                defaultElevation, pressedElevation, focusedElevation, hoveredElevation, draggedElevation,
                disabledElevation
            )
        }

        /**
         * Collects flow into a state, and bit 2 of defaultFlags replaces context with
         * EmptyCoroutineContext. The m3_2 producer is rebuilt when the context or the flow
         * changes. The state is created once from initial, so initial values passed later are
         * ignored. The l3_2 effect is rebuilt when the producer changes and is handed to q0_2.f
         * together with the flow and the context.
         */
        @JvmStatic
        fun i(
            flow: Flow<Any?>,
            initial: Any?,
            context: CoroutineContext,
            composer: Composer,
            changedFlags: Int,
            defaultFlags: Int,
        ): MutableState<Any?> {
            var coroutineContext = context
            if ((defaultFlags and 2) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            val inputsChanged = composer.k(coroutineContext) or composer.k(flow)
            var producer = composer.rememberedValue()
            val empty = Composer.Empty
            if (inputsChanged || producer === empty) {
                producer = androidx.compose.runtime.m3_2(coroutineContext, flow, null)
                composer.updateRememberedValue(producer)
            }
            val producerBlock = producer as Function2<Any?, Any?, Any?>
            var remembered = composer.rememberedValue()
            if (remembered === empty) {
                remembered = F(initial, androidx.compose.runtime.p2_2.c)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<Any?>
            val blockChanged = composer.k(producerBlock)
            var effect = composer.rememberedValue()
            if (blockChanged || effect === empty) {
                effect = androidx.compose.runtime.l3_2(producerBlock, state, null)
                composer.updateRememberedValue(effect)
            }
            androidx.compose.runtime.q0_2.f(flow, coroutineContext, effect as Function2<Any?, Any?, Any?>, composer)
            return state
        }

        /**
         * Seeds the state with the StateFlow's current value, so the first composition already
         * reads it.
         */
        @JvmStatic
        fun j(flow: StateFlow<Any?>, composer: Composer): MutableState<Any?> {
            return i(flow, flow.value, EmptyCoroutineContext, composer, 8, 0)
        }

        /**
         * Draws the drawable into a bitmap of the requested config, returning the drawable's own bitmap when it already fits.
         */
        @JvmStatic
        fun k(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap {
            // The fast path needs a BitmapDrawable whose bitmap already has the target config,
            // where a null or HARDWARE request counts as ARGB_8888. It also needs either
            // allowInexactSize or a size multiplier of exactly 1.0. The drawable's own bitmap is
            // then returned rather than a new one.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config
                    == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)
                ) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = Size.ORIGINAL
                    if (DecodeUtils.computeSizeMultiplier(
                            width, height,
                            if (size == original) bitmap.width else coil.util.e_2.e(size.width, scale),
                            if (size == original) bitmap.height else coil.util.e_2.e(size.height, scale), scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutable = drawable.mutate()
            coil.util.e_2.a
            val isBitmapDrawable = mutable is BitmapDrawable
            val widthSource = if (isBitmapDrawable) mutable as BitmapDrawable else null
            var width = widthSource?.bitmap?.width ?: mutable.intrinsicWidth
            var height = 512
            // A width or height at or below zero falls back to 512, so a drawable with no
            // intrinsic size is laid out as 512x512 before scaling.
            if (width <= 0) {
                width = 512
            }
            val heightSource = if (isBitmapDrawable) mutable as BitmapDrawable else null
            val intrinsicHeight = heightSource?.bitmap?.height ?: mutable.intrinsicHeight
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val original = Size.ORIGINAL
            val multiplier = DecodeUtils.computeSizeMultiplier(
                width, height, if (size == original) width else coil.util.e_2.e(size.width, scale),
                if (size == original) height else coil.util.e_2.e(size.height, scale), scale
            )
            // The multiplier scales both sides: a 100x50 source with a multiplier of 2.0 becomes
            // 200x100. An ORIGINAL size uses the source dimensions themselves as the target.
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            val result = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // The old bounds are saved and restored after drawing, so the caller's drawable keeps
            // the bounds it had before.
            val bounds = mutable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutable.draw(Canvas(result))
            mutable.setBounds(left, top, right, bottom)
            return result
        }

        /**
         * Copies state, but replaces the value and velocity unless bit 1 or bit 2 of defaultFlags
         * keeps the current l.value or m.a. Field c, both time fields and the running flag carry
         * over unchanged.
         */
        @JvmStatic
        fun l(state: n_2<Float, p_2>, value: Float, velocity: Float, defaultFlags: Int): n_2<Float, p_2> {
            val newValue = if ((defaultFlags and 1) != 0) (state.l.value as Number).toFloat() else value
            val newVelocity = if ((defaultFlags and 2) != 0) state.m.a else velocity
            val finishedTimeNanos = state.n
            val lastFrameTimeNanos = state.o
            val isRunning = state.p
            return n_2(state.c, newValue, p_2(newVelocity), finishedTimeNanos, lastFrameTimeNanos, isRunning)
        }

        /**
         * Builds an xd.a_2 whose only provided interface is ee.e_2, with no dependencies and no
         * published events. Its factory b5.m_2 wraps an ee.a_2 that holds name and version. Each
         * set is copied into a fresh HashSet before it is passed.
         */
        @JvmStatic
        fun m(name: String, version: String): xd.a_2<*> {
            val libraryVersion = ee.a_2(name, version)
            val additionalInterfaces = arrayOf<Class<*>>()
            val providedInterfaces = HashSet<Class<*>>()
            val dependencies = HashSet<Any?>()
            val publishedEvents = HashSet<Any?>()
            providedInterfaces.add(ee.e_2::class.java)
            for (type in additionalInterfaces) {
                tb.m_2.f(type, "Null interface")
            }
            Collections.addAll(providedInterfaces, *additionalInterfaces)
            val factory = b5.m_2(libraryVersion)
            return xd.a_2(HashSet(providedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
        }

        /**
         * Builds a continuation for block with receiver. An sh.a_2 block builds it through its own
         * v. Other blocks go through intrinsics b_2 when the completion's context is
         * EmptyCoroutineContext and through c_2 otherwise.
         */
        @JvmStatic
        fun n(
            block: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            completion: Continuation<Any?>,
        ): Continuation<Any?> {
            if (block is sh.a_2) {
                return block.v(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return kotlin.coroutines.intrinsics.b_2(block, receiver, completion)
            }
            return kotlin.coroutines.intrinsics.c_2(completion, context, block, receiver)
        }

        /**
         * Returns the stack held by i3.b. On first use an empty one is created and stored back, so
         * later calls get the same instance.
         */
        @JvmStatic
        fun o(): androidx.compose.runtime.collection.a_2<*> {
            val stackLocal = androidx.compose.runtime.i3.b
            var stack = stackLocal.a() as androidx.compose.runtime.collection.a_2<*>?
            if (stack == null) {
                stack = androidx.compose.runtime.collection.a_2(arrayOfNulls<androidx.compose.runtime.k0_2>(0))
                stackLocal.b(stack)
            }
            return stack
        }

        /**
         * Creates an i0_2 over calculation with the given policy; r does the same with a null
         * policy.
         */
        @JvmStatic
        fun q(policy: SnapshotMutationPolicy<Any?>?, calculation: () -> Any?): androidx.compose.runtime.i0_2<Any?> {
            androidx.compose.runtime.i3.a
            return androidx.compose.runtime.i0_2(policy, calculation)
        }

        @JvmStatic
        fun r(calculation: () -> Any?): androidx.compose.runtime.i0_2<Any?> {
            androidx.compose.runtime.i3.a
            return androidx.compose.runtime.i0_2(null, calculation)
        }

        /**
         * Returns the first nested class of type that is assignable to com.airbnb.mvrx.w_2, or
         * null when there is none. Nested classes of supertypes are not searched, because
         * declaredClasses lists only those declared by type itself.
         */
        @JvmStatic
        fun t(type: Class<*>): Class<*>? {
            val declaredClasses = type.declaredClasses
            for (declared in declaredClasses) {
                if (com.airbnb.mvrx.w_2::class.java.isAssignableFrom(declared)) {
                    return declared
                }
            }
            return null
        }

        /**
         * Reads the card background from the delegate. It throws ClassCastException when delegate
         * is not a d1.a_2.a or when its a is not a d1.c_2.
         */
        @JvmStatic
        fun u(delegate: d1.b_2): d1.c_2 {
            return (delegate as d1.a_2.a).a as d1.c_2
        }

        /**
         * Computes the default colors once per scheme and caches them in O, and later calls return
         * that cached object unchanged. The disabled container is the i1.j.d token color at alpha
         * i1.j.f, composited over the container color. The disabled content is the content color
         * at alpha 0.38.
         */
        @JvmStatic
        fun w(colorScheme: androidx.compose.material3.i0_2): androidx.compose.material3.d0_2 {
            val cached = colorScheme.O
            if (cached == null) {
                val containerToken = i1.j.a
                val container = androidx.compose.material3.j0_2.c(colorScheme, containerToken)
                val content = androidx.compose.material3.j0_2.a(
                    colorScheme,
                    androidx.compose.material3.j0_2.c(colorScheme, containerToken)
                )
                val disabledBase = androidx.compose.material3.j0_2.c(colorScheme, i1.j.d)
                val disabledContainer = a7.c_2.u(
                    androidx.compose.ui.graphics.u_2.b(i1.j.f, disabledBase),
                    androidx.compose.material3.j0_2.c(colorScheme, containerToken)
                )
                val disabledContent = androidx.compose.ui.graphics.u_2.b(
                    0.38f,
                    androidx.compose.material3.j0_2.a(
                        colorScheme,
                        androidx.compose.material3.j0_2.c(colorScheme, containerToken)
                    )
                )
                val colors = androidx.compose.material3.d0_2(container, content, disabledContainer, disabledContent)
                colorScheme.O = colors
                return colors
            }
            return cached
        }

        /**
         * Derives a style from the AppTypography base style read from the composition, with size
         * n0_2.h(11) and font weight 450.
         */
        @JvmStatic
        fun y(composer: Composer): androidx.compose.ui.text.e0_2 {
            return androidx.compose.ui.text.e0_2.a(
                (composer.consume(AppTypographyLocals.localTypography) as AppTypography).baseStyle, 0L,
                kotlinx.serialization.internal.n0_2.h(11), androidx.compose.ui.text.font.c0_2(450), null, 0L, null,
                0L, null, null, 16777209
            )
        }
    }

    /**
     * Applies an elevation to the card background and then recomputes the card's padding. The
     * background is updated and invalidated only when the elevation, compat padding or
     * corner-overlap setting differs from what it holds, so repeating the same values causes no
     * redraw. Without compat padding, all four paddings become zero. With it, the results of
     * d1.d_2.a and b over the background's e and a are rounded up, for example 4.2 to 5, and
     * applied on both sides of each axis.
     */
    fun N(delegate: d1.b_2, elevation: Float) {
        val background = u(delegate)
        val cardDelegate = delegate as d1.a_2.a
        val useCompatPadding = cardDelegate.`this$0`.getUseCompatPadding()
        val cardView = cardDelegate.`this$0`
        val preventCornerOverlap = cardView.getPreventCornerOverlap()
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        if (!cardView.getUseCompatPadding()) {
            cardDelegate.a(0, 0, 0, 0)
            return
        }
        val padding = u(delegate).e
        val radius = u(delegate).a
        val horizontal = Math.ceil(d1.d_2.a(padding, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
        val vertical = Math.ceil(d1.d_2.b(padding, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
        cardDelegate.a(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Prints the segment's start and end to standard output, and that is all this listener does
     * with a segment.
     */
    override fun onSegment(segment: Segment) {
        val text = "[Segment " + segment.start + " " + segment.end
        println(text as Any)
    }
}
