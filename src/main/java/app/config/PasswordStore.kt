/*
 * Keeps a masked password per video id, with get and put locked on the entries map.
 */
package app.config

class PasswordStore {
    val entries: LinkedHashMap<String, MaskedPassword> = LinkedHashMap()

    fun get(videoId: String): MaskedPassword? = synchronized(entries) { entries[videoId] }

    fun put(videoId: String, password: MaskedPassword?) {
        synchronized(entries) {
            // A null password is ignored and leaves any stored entry in place.
            password?.let { newValue ->
                val current = entries[videoId]
                if (current == null || !current.equals(newValue)) {
                    entries[videoId] = newValue
                }
            }
        }
    }
}
