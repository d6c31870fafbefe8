package app.session

/**
 * Session manager interface extending the configurable and base sessions
 */
interface SessionManager : ConfigurableSession, SessionBase {
    /**
     * Unlike setTags, update takes values of any type.
     */
    fun update(values: Map<String, Any>)
    fun close()
    fun createRecorder(name: String): app.segment.ScopedEventBuilder
}
