package com.rennonix.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.ui.PlayerNotificationManager

/**
 * Holds the playback notification manager and attaches it to a player.
 */
class NotificationPlayerBinder {
    /**
     * target is the PlayerNotificationManager that setPlayer attaches players to.
     */
    constructor(target: Any) { this.target = target }


    constructor()

    var target: Any? = null

    fun setPlayer(p: Player?) {
        // Must be called on the main thread; setting the same player again does nothing.
        (this.target as PlayerNotificationManager).setPlayer(p)
    }
}
