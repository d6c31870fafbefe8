/*
 * Like ConcourseAction, discards the string and returns OptimisticWritesInfo built from null.
 */
package com.rennonix.videoslist

internal object StringToItemMapperAlt : (String) -> OptimisticWritesInfo {
    override fun invoke(it: String): OptimisticWritesInfo {
        return OptimisticWritesInfo(null)
    }
}
