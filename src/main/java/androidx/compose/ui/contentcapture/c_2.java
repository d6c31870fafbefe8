/*
 * Static helpers that wrap single Android media-metrics builder calls. One creates a track-change
 * event builder for a given track type. The others forward one value into a caller-owned
 * track-change or playback-metrics builder.
 */
package androidx.compose.ui.contentcapture;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class c_2 {

    public static final TrackChangeEvent.Builder a(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static final void f(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static final void h(PlaybackMetrics.Builder builder, int playedFrames) {
        builder.setVideoFramesPlayed(playedFrames);
    }

    public static final void d() {
    }

    public static final void e(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
