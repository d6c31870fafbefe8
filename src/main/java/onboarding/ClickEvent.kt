/*
 * Analytics event for a click, carrying only the name given.
 */
package onboarding

import com.rennonix.videos.metadata.data.VideoAnalyticsEvent

class ClickEvent(name: String) : VideoAnalyticsEvent(name)
