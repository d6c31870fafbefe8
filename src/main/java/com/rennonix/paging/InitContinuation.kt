/*
 * Starts any AbstractPager by suspending on a single call to its load.
 */
package com.rennonix.paging

internal suspend fun AbstractPager<*, *>.init() {
    load()
}
