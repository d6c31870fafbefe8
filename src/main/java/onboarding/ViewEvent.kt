/*
 * Analytics event for a view, carrying only the name given.
 */
package onboarding

import com.rennonix.videos.metadata.data.VideoAnalyticsEvent

class ViewEvent(name: String) : VideoAnalyticsEvent(name)
