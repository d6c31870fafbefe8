package core

import app.session.Session

/**
 * The client behind a tracking session: it holds the session's product, properties and tags, and
 * turns the attributes put to it into events.
 */
interface TrackingDelegate : Session {
    /**
     * Sends one event carrying [attributes] on top of the client's own attributes.
     */
    fun putGlobalAttributes(attributes: HashMap<String, Any>)
}
