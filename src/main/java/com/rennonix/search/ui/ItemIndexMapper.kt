/*
 * Maps a list index to a content type by passing that item to NullMapper, so the result is null.
 */
package com.rennonix.search.ui

internal class ItemIndexMapper(private val items: List<Any>) : Function1<Int, Any?> {
    private val contentType = NullMapper

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
