package lifecycle

import app.lifecycle.Releasable

/**
 * Gives access to the service component of the signed-in user, if it has been built.
 */
interface ScopedServicesProvider {
    val currentUserServices: Releasable?
}
