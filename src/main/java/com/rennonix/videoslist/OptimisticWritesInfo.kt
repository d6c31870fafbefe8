/*
 * Holds two optional flags, watch-later and deleted, both null unless set.
 */
package com.rennonix.videoslist

data class OptimisticWritesInfo(
    val isOnWatchLater: Boolean? = null,
    val isDeleted: Boolean? = null
)
