/*
 * Function that ignores its argument and returns null for every input.
 */
package com.rennonix.search.ui

internal object NullMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
