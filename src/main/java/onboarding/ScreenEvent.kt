/*
 * Analytics event for a screen, carrying only the name given.
 */
package onboarding

import com.rennonix.videos.metadata.data.VideoAnalyticsEvent

class ScreenEvent(name: String) : VideoAnalyticsEvent(name)
