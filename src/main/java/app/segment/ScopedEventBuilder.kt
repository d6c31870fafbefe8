/*
 * EventBuilder subclass that passes its arguments through unchanged and adds nothing.
 */
package app.segment

import app.session.SessionBase

class ScopedEventBuilder(
    analytics: SessionBase,
    source: String,
    extras: Map<String, Any>?,
) : EventBuilder(analytics, source, extras)
