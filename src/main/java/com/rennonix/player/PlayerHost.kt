package com.rennonix.player

/**
 * Exposes the player view model factory of its host.
 */
interface PlayerHost {
    /**
     * Callers reach the host's player view model factory through this property.
     */
    val playerItemFactory: PlayerItemFactory
}
