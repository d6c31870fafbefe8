package com.rennonix.player

/**
 * Exposes the player session of its host.
 */
interface PlayerHost {
    /**
     * Callers reach the host's player session through this property.
     */
    val session: PlayerFactoryContract
}
