/*
 * A contract for objects that callers can stop and destroy.
 */
package app.lifecycle

interface Releasable {

    fun destroy()

    fun stop()
}
