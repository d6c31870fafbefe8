/*
 * Typed key that is equal to another only when both the identifier and the Class match.
 */
package app.keys

class Key<T>(
    val type: Class<T>,
    val identifier: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Key<*>) {
            return false
        }
        // Example: two keys with identifier "id", one for String and one for Integer, are not
        // equal.
        if (identifier != other.identifier) {
            return false
        }
        return type == other.type
    }

    /**
     * Combines the same two fields as equals, so equal keys always hash alike.
     */
    override fun hashCode(): Int = identifier.hashCode() * 31 + type.hashCode()

    override fun toString(): String = "Key(identifier=$identifier, type=$type)"
}
