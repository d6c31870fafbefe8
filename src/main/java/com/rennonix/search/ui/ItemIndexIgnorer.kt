/*
 * Reads the item at an index, throwing for an out-of-range index, then always returns null.
 */
package com.rennonix.search.ui

internal class ItemIndexIgnorer(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
