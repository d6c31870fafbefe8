package adapter

import app.session.Session

/**
 * Gives other callers access to one tracking session.
 */
class TrackingAdapter(val session: Session)
