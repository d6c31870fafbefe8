/*
 * Static helpers that each make one Android platform builder call. One helper creates a
 * translation request builder for a view's virtual child. The others set a single field on a job,
 * playback-metrics or track-change builder that the caller owns, changing it in place and
 * returning nothing.
 */
package androidx.compose.ui.contentcapture;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class b_2 {

    public static final ViewTranslationRequest.Builder d(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static final void f(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static final void h(PlaybackMetrics.Builder builder, int droppedFrames) {
        builder.setVideoFramesDropped(droppedFrames);
    }

    public static final void i(TrackChangeEvent.Builder builder) {
        // The track state is fixed at 0, so callers cannot pass a value through this helper.
        builder.setTrackState(0);
    }

    public static final void j(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
