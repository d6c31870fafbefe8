/*
 * Adds withOptions, which returns a ConfigurableSession.
 */
package app.session

/**
 * Configurable session interface
 */
interface ConfigurableSession : Session {
    fun withOptions(options: app.identity.StringDecoder): ConfigurableSession
}
