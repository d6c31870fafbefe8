/*
 * Serves two roles: an analytics event for a video, built by the six-argument constructor, and a
 * plain four-slot holder that presenter factories use to carry providers. The AnalyticsEvent3
 * getters read the slots back with casts. They work only on instances made by the event
 * constructor or filled with matching types.
 */
package com.rennonix.login.ui;

import com.rennonix.analytics.AnalyticsEvent3;
import com.rennonix.analytics.EventType;
import com.rennonix.analytics.Screen;
import java.util.Map;
import kotlin.Pair;

public class LoginAnalyticsEvent implements AnalyticsEvent3 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // Also used as a plain holder of four values
    public LoginAnalyticsEvent(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public LoginAnalyticsEvent(String videoId, String videoName, String videoType, String recordingVersion, Boolean availableOffline, String location) {
        this.first = videoId;
        // Yields the event name. For example, videoId "abc" gives category "abc" and name
        // "video.abc". A null videoId makes concat throw NullPointerException.
        this.second = "video.".concat(videoId);
        this.third = EventType.Operational;
        // Null mediaType, recordingVersion, availableOffline and location become empty strings,
        // videoName is stored as given, and os is always "android".
        this.fourth = kotlin.collections.MapsKt.mapOf(new Pair<>("videoId", videoName), new Pair<>("mediaType", videoType == null ? "" : videoType), new Pair<>("recordingVersion", recordingVersion == null ? "" : recordingVersion), new Pair<>("os", "android"), new Pair<>("availableOffline", availableOffline == null ? "" : availableOffline), new Pair<>("location", location == null ? "" : location));
    }

    @Override // com.rennonix.analytics.AnalyticsEvent3
    public String getAction() {
        // Every event from this class reports the action "video", whatever its values.
        return "video";
    }

    @Override // com.rennonix.analytics.AnalyticsEvent3
    public String getCategory() {
        return (String) this.first;
    }

    @Override // com.rennonix.analytics.AnalyticsEvent3
    public String getName() {
        return (String) this.second;
    }

    @Override // com.rennonix.analytics.AnalyticsEvent3
    public EventType getType() {
        return (EventType) this.third;
    }

    @Override // com.rennonix.analytics.AnalyticsEvent3
    public Screen getScreen() {
        // No screen is attached to these events.
        return null;
    }

    /**
     * The attribute map the six-value constructor builds; with the four-value constructor this
     * cast throws ClassCastException unless fourth holds a map.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getEventProperties() {
        return (Map<String, Object>) this.fourth;
    }

    /** The same map as {@link #getEventProperties()}. */
    public Map<String, Object> getBaseProperties() {
        return getEventProperties();
    }

    @Override // com.rennonix.analytics.AnalyticsEvent3
    public Map<String, Object> getProperties() {
        return getEventProperties();
    }
}
