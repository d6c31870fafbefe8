/*
 * Static helpers around Android media-metrics and view-translation builders. They create an empty
 * playback error event builder and forward a bitrate or a network byte count into a caller's
 * builder. They also stamp a fixed player version string and attach a translation value under the
 * text key.
 */
package androidx.compose.ui.contentcapture;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class e_2 {

    public static final PlaybackErrorEvent.Builder a() {
        return new PlaybackErrorEvent.Builder();
    }

    public static final void e(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static final void d(PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }

    public static final PlaybackMetrics.Builder b(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.0.2");
    }

    public static final void f(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // The value is stored under the same "android:text" key that h_2.d reads from a
        // ViewTranslationResponse.
        builder.setValue("android:text", translationRequestValue);
    }
}
