/*
 * Static helpers for Android media-metrics builders. They create an empty network event builder,
 * forward a codec name or a transfer duration into a caller's builder, and stamp a fixed player
 * name.
 */
package androidx.compose.ui.contentcapture;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class d_2 {

    public static final NetworkEvent.Builder a() {
        return new NetworkEvent.Builder();
    }

    public static final void h(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static final void f(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setNetworkTransferDurationMillis(durationMillis);
    }

    public static final PlaybackMetrics.Builder b(PlaybackMetrics.Builder builder) {
        // Returns the builder that setPlayerName hands back, so the call can be chained with
        // further setters.
        return builder.setPlayerName("AndroidXMedia3");
    }
}
