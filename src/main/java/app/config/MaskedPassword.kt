/*
 * Wraps a password so that printing it shows only asterisks, while equality and hashing still use
 * the real password text.
 */
package app.config

class MaskedPassword(val password: String) {
    override fun toString(): String = "*******"

    override fun hashCode(): Int = password.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MaskedPassword) {
            return false
        }

        if (password != other.password) {
            return false
        }

        return true
    }
}
