/*
 * Fans each track and screen call out to every sink in one shared list, in list order. Both the
 * list and the instance live in the companion, so any instance reaches every registered sink.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

import app.session.User

class CompositeEventSink : EventSink {
    override fun track(user: User?, eventName: String, properties: Map<String, Any?>) {
        sinks.forEach {
            it.track(user, eventName, properties)
        }
    }

    override fun screen(user: User?, name: String?, properties: Map<String, Any?>) {
        sinks.forEach {
            it.screen(user, name, properties)
        }
    }

    companion object {
        @JvmField
        val instance: CompositeEventSink = CompositeEventSink()

        @JvmField
        val sinks: ArrayList<EventSink> = ArrayList()
    }
}
