/*
 * Maps a list index to a content type, which is always null.
 */
package com.rennonix.activityfeed

private class ItemContentTypeProvider(private val items: List<Any>): (Int) -> Any? {
    override fun invoke(index: Int) = NoContentTypeSelector(items[index])
}
