package com.rennonix.player

/**
 * Opens, clears and destroys a tracked player session and reports its position.
 */
interface PlayerSessionTracker {
    fun openSession(params: w4.a_2.a_3): v4.c_2.a_2
    fun clear()
    fun getPosition(): Long
    fun destroy()
}
