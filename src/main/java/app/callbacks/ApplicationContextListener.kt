/*
 * Subtype of ContextListener that adds no methods of its own.
 */
package app.callbacks

interface ApplicationContextListener : ContextListener
