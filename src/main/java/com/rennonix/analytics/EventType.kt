/*
 * The four kinds of analytics event; AtlassianScreenTracker picks a channel from each.
 */
package com.rennonix.analytics

enum class EventType {
  UI, Operational, Track, Screen
}
