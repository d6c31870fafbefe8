/*
 * Runs fling animations whose values become scroll deltas on a ScrollScope, tracking what the
 * scope consumed and returning the unconsumed remainder with the animation state. decayFlingSnap
 * decays to its natural end; springFlingSnap animates toward a target, clamps to a stop offset and
 * cancels once scrolling falls short.
 */
package androidx.compose.foundation.gestures.snapping

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

suspend fun decayFlingSnap(
    scope: ScrollScope,
    initialVelocity: Float,
    position: AnimationState<Float, AnimationVector1D>,
    decay: DecayAnimationSpec<Float>,
    onAnimation: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
    val offsetRef = Ref.FloatRef()
    val shouldAnimate = position.velocity != 0.0f
    position.animateDecay(decay, shouldAnimate) {
        val delta = value - offsetRef.element
        val consumed = scope.scrollBy(delta)
        offsetRef.element += consumed
        onAnimation(consumed)
    }
    // The remainder is the first parameter minus what the scope consumed: 500 with 320 consumed
    // leaves 180.
    val result = initialVelocity - offsetRef.element
    return AnimationResult(result, position)
}

suspend fun springFlingSnap(
    scope: ScrollScope,
    initialVelocity: Float,
    targetOffset: Float,
    position: AnimationState<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    onAnimation: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
    val offsetRef = Ref.FloatRef()
    val startVelocity = position.velocity
    val shouldAnimate = position.velocity != 0.0f
    position.animateTo(initialVelocity, animationSpec, shouldAnimate) {
        // The scroll stops at targetOffset, or where the scope consumed less than it was given.
        val realValue = clampToTarget(value, targetOffset)
        val delta = realValue - offsetRef.element
        val consumed = scope.scrollBy(delta)
        offsetRef.element += consumed
        onAnimation(consumed)
        // Cancels when the scope consumed more than half a pixel less than the delta, or when the
        // value had to be clamped.
        if (abs(delta - consumed) > 0.5f || realValue != value) {
            cancelAnimation()
        }
    }
    // Caps the final velocity at the start velocity in its direction: start 800 with final 900
    // gives 800, and a zero start velocity gives 0.
    val clamped = clampToTarget(position.velocity, startVelocity)
    val result = initialVelocity - offsetRef.element
    val copied = position.copy(velocity = clamped)
    return AnimationResult(result, copied)
}

/**
 * A zero target always gives 0; otherwise value is capped at target in target's direction, so -150
 * with target -120 gives -120, while 150 with target -120 passes through.
 */
fun clampToTarget(value: Float, target: Float): Float {
    if (target == 0.0f) {
        return 0.0f
    }
    if (if (target > 0.0f) value > target else value < target) {
        return target
    }
    return value
}

const val velocityThreshold = 400f
