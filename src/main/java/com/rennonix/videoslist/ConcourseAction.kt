/*
 * Ignores its string argument and returns OptimisticWritesInfo built from null.
 */
package com.rennonix.videoslist

internal object ConcourseAction : (String) -> OptimisticWritesInfo {
    override fun invoke(it: String): OptimisticWritesInfo {
        return OptimisticWritesInfo(null)
    }
}
