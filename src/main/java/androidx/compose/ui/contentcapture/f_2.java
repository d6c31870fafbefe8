/*
 * Static helpers that read the rounded corner at position 0 from window insets and forward a
 * stream type, a stream source or a width into a caller's playback-metrics or track-change
 * builder.
 */
package androidx.compose.ui.contentcapture;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class f_2 {

    public static final RoundedCorner c(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static final void i(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static final void h(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static final void g(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
