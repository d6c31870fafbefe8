/*
 * Static helpers that each make one Android platform call. They build a scroll-capture target from
 * a view, its rect, its point and a callback, and read the text translation value from a response.
 * They also clear a render node's effect and forward a channel count, media duration, content
 * flags or audio sample rate into caller-owned builders.
 */
package androidx.compose.ui.contentcapture;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class h_2 {

    public static final ScrollCaptureTarget c(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static final TranslationResponseValue d(ViewTranslationResponse viewTranslationResponse) {
        // Reads the "android:text" key, the same key that e_2.f writes into a translation request.
        return viewTranslationResponse.getValue("android:text");
    }

    public static final void e(RenderNode renderNode) {
        // Passing null removes any render effect set earlier on the node, so later draws of the
        // node use no effect.
        renderNode.setRenderEffect(null);
    }

    public static final void g(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static final void f(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static final void h(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static final void i(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
