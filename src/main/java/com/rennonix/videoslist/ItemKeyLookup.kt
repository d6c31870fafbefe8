/*
 * Reads items at the index, so an out-of-range index throws; otherwise it returns null.
 */
package com.rennonix.videoslist

internal class ItemKeyLookup(
    private val items: List<VideoListItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]

        return null
    }
}
