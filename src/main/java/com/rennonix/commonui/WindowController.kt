package com.rennonix.commonui

/**
 * Controls window border/full-screen state
 */
interface WindowController {

    /**
     * Allows screen to turn off while activity in foreground
     */
    fun allowScreenOff()

    /**
     * Hides status and navigation bars
     */
    fun hideSystemBars()

    /**
     * Keeps screen on while activity in foreground
     */
    fun keepScreenOn()

    /**
     * Shows status and navigation bars
     */
    fun showSystemBars()
}
