package app.session

/**
 * Session provider interface
 */
interface SessionProvider {
    val primary: app.eventscope.EventScope
    val secondary: app.eventscope.EventScope
    val tertiary: app.eventscope.EventScope
    
    /**
     * Sends the screen event with the given extras.
     */
    fun configure(config: Map<String, Any>)
}
