/*
 * Contract for a factory whose create returns a NotificationPlayerBinder.
 */
package com.rennonix.player

interface PlaybackSourceFactory {
    fun create(): NotificationPlayerBinder
}
