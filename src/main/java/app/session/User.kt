package app.session

/**
 * An account identity for analytics: [id] names the user and [type] says which kind of id it is.
 */
interface User {
    val id: String
    val type: String
}
