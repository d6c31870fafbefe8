package com.rennonix.videoslist

class ItemKeyLookup2(
    private val items: List<VideoCardViewState>
) : Function1<Int, Any?> {
    /**
     * An out-of-range index still throws, because the item is read before returning.
     */
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type
        items.get(index)
        return null
    }
}
