/*
 * Turns separated text into camelCase, lowercasing the first part and capitalizing later ones, so
 * user_first-name gives userFirstName.
 */
package app.config

/**
 * Converts a string separated by '_', '.' or '-' to camelCase.
 */
fun String.toCamelCase(): String {
    if (isEmpty()) {
        return this
    }

    val split = split('_', '.', '-')
    return split.first()
        .lowercase() + split.subList(1, split.size).joinToString("") { part ->
        if (part.isEmpty()) {
            part
        } else {
            part.substring(0, 1).uppercase() + part.substring(1).lowercase()
        }
    }
}
