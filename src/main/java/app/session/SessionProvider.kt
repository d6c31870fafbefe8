package app.session

/**
 * Session provider interface
 */
interface SessionProvider {
    val primary: SessionRef
    val secondary: SessionRef
    val tertiary: SessionRef
    
    /**
     * Configuration is a map of string keys to string values.
     */
    fun configure(config: Map<String, String>)
}
