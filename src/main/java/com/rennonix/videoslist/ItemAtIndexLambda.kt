/*
 * Returns null for every index, but reads the item first, so an out-of-range index throws.
 */
package com.rennonix.videoslist

class ItemAtIndexLambda(private val items: List<Any>) : kotlin.jvm.functions.Function1<Int, Any?> {
    // Items have no content type.
    public override operator fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
