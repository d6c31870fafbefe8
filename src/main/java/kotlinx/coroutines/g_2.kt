/*
 * A Continuation that declares four more calls, taking values, optional cancellation handlers,
 * causes or tokens.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation

public interface g_2<in T> : Continuation<T> {

    public fun o(value: T, onCancellation: ((Throwable) -> Unit)?)

    public fun t(cause: Throwable?): Boolean

    public fun s(value: Any?, onCancellation: ((Throwable) -> Unit)?): Any?

    public fun u(token: Any)
}
