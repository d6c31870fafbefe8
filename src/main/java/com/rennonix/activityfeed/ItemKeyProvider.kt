/*
 * Maps a list index to the item's id via ViewStateValueSelector.
 */
package com.rennonix.activityfeed

private class ItemKeyProvider(private val items: List<Any>): (Int) -> Any {
    override fun invoke(index: Int) = ViewStateValueSelector(items[index])
}
