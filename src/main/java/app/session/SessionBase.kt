package app.session

/**
 * A tracking session: global attributes are added to it, and each screen gets its own provider of
 * event scopes.
 */
interface SessionBase {
    fun addGlobalAttributes(attributes: HashMap<String, Any>)

    fun forScreen(screen: String): SessionProvider
}
