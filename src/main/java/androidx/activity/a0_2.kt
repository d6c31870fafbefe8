/*
 * A bound function reference whose invoke casts the receiver to OnBackPressedDispatcher, calls its
 * onBackPressed and returns Unit. A receiver of any other type throws ClassCastException.
 */
package androidx.activity

import kotlin.jvm.internal.FunctionReference

public class a0_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        (receiver as OnBackPressedDispatcher).onBackPressed()
        return Unit
    }
}
