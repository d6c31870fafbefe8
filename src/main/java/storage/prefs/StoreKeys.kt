/*
 * Turns a key's identifier into its stored name, prepending dk.ev. only when it starts with dk.,
 * so dk.user becomes dk.ev.dk.user and other identifiers stay unchanged.
 */
package storage.prefs

import app.keys.Key

object StoreKeys {

    const val keyPrefix = "dk.ev."

    fun prefixedKey(key: Key<*>): String {
        return key.identifier.prefixKeyIfNeeded()
    }

    private fun String.prefixKeyIfNeeded(): String {
        return if (this.startsWith("dk.")) {
            keyPrefix + this
        } else {
            this
        }
    }
}
