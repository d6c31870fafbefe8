package androidx.compose.ui.contentcapture;

import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.view.ContentInfo;

public final class i_2 {

    public static final void g(ContentInfo.Builder builder, Uri uri) {
        // Mutates the builder in place; a later call replaces the earlier link.
        builder.setLinkUri(uri);
    }

    public static final void e(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
