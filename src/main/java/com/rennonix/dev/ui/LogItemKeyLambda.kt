package com.rennonix.dev.ui

/**
 * Supplies the contentType lookup for the log LazyColumn, built over the same list.
 */
internal class LogItemKeyLambda(
    private val items: List<String>,
) {

    // All log rows share a single content type.
    fun bindItem(index: Int): String? {
        val item = items[index]
        return null
    }
}
