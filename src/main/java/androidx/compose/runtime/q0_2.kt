@file:JvmName("q0_2")

package androidx.compose.runtime

@JvmField
val a = n0_2()

/**
 * Stores a new holder for [block] in the composer when either key changed or nothing is
 * remembered yet.
 */
fun a(
    key1: Any?,
    key2: Any?,
    block: (Any?) -> Any?,
    composer: k_2
) {
    // Boolean or does not short-circuit, so H is called for both keys even when the first reports
    // a change.
    val changed = composer.H(key1) or composer.H(key2)
    val remembered = composer.f()
    // A new holder is stored when any key changed or f() returns the k_2.a_2.a marker, compared by
    // identity.
    if (changed || remembered === k_2.a_2.a) {
        composer.B(l0_2(block))
    }
}

/**
 * Stores a new holder for [block] in the composer when the key changed or nothing is
 * remembered yet.
 */
fun b(
    key: Any?,
    block: (Any?) -> Any?,
    composer: k_2
) {
    val changed = composer.H(key)
    val remembered = composer.f()
    if (changed || remembered === k_2.a_2.a) {
        composer.B(l0_2(block))
    }
}

/**
 * Stores a new holder for [block] in the composer when any of the keys changed or nothing is
 * remembered yet.
 */
fun c(
    keys: Array<Any?>,
    block: (Any?) -> Any?,
    composer: k_2
) {
    var changed = false
    for (key in keys) {
        // The loop never stops early, so H runs for every key in order.
        changed = changed or composer.H(key)
    }
    val remembered = composer.f()
    // Returns without storing only when no key changed and something other than the marker is
    // remembered.
    if (!changed && remembered !== k_2.a_2.a) {
        return
    }
    composer.B(l0_2(block))
}

/**
 * Stores a new coroutine holder for [block] with the composer's coroutine context when the key
 * changed or nothing is remembered yet.
 */
fun d(
    composer: k_2,
    suppliedArgument: Any?,
    block: suspend (Any?) -> Any?
) {
    // The context is read first and captured by the stored holder only when a new one is created.
    val currentCoroutineContext = composer.w()
    val changed = composer.H(suppliedArgument)
    val remembered = composer.f()
    if (changed || remembered === k_2.a_2.a) {
        composer.B(b1_2(currentCoroutineContext, block))
    }
}

/**
 * Stores a new coroutine holder for [block] with the composer's coroutine context when any of
 * the three keys changed or nothing is remembered yet.
 */
fun e(
    suppliedArgument1: Boolean?,
    suppliedArgument2: Boolean?,
    suppliedArgument3: Boolean?,
    block: suspend (Any?) -> Any?,
    composer: k_2
) {
    val currentCoroutineContext = composer.w()
    // Each of the three H calls runs, since or evaluates both sides.
    val changed = composer.H(suppliedArgument1) or composer.H(suppliedArgument2) or
        composer.H(suppliedArgument3)
    val remembered = composer.f()
    if (changed || remembered === k_2.a_2.a) {
        composer.B(b1_2(currentCoroutineContext, block))
    }
}

/**
 * Stores a new coroutine holder for [block] with the composer's coroutine context when either
 * key changed or nothing is remembered yet.
 */
fun f(
    suppliedArgument1: Any?,
    suppliedArgument2: Any?,
    block: suspend (Any?) -> Any?,
    composer: k_2
) {
    val currentCoroutineContext = composer.w()
    val changed = composer.H(suppliedArgument1) or composer.H(suppliedArgument2)
    val remembered = composer.f()
    if (changed || remembered === k_2.a_2.a) {
        composer.B(b1_2(currentCoroutineContext, block))
    }
}

/**
 * Creates a coroutine scope from the composer's coroutine context plus a new job built from the
 * job found in that context.
 */
fun g(composer: k_2): kotlinx.coroutines.internal.f_2 {
    val context = composer.w()
    // This is the job element from the composer's context, which may be null.
    val job = context.I(kotlinx.coroutines.j1_2.a_2.c)
    // The resulting scope uses the composer's context with that job replaced by one built from it.
    return kotlinx.coroutines.d0_2.a(
        context.O(kotlinx.coroutines.m1_2(job)).O(kotlin.coroutines.h_2.c)
    )
}
