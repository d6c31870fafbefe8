/*
 * Static helpers that read the rounded corner at position 1 from window insets, toggle automatic
 * entry on a picture-in-picture params builder, and forward a height or language into a
 * track-change builder.
 */
package androidx.compose.ui.contentcapture;

import android.app.PictureInPictureParams;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class g_2 {

    public static final RoundedCorner d(WindowInsets windowInsets) {
        // This reads the neighbouring position to f_2.c, which asks for corner 0.
        return windowInsets.getRoundedCorner(1);
    }

    public static final void f(PictureInPictureParams.Builder builder, boolean enabled) {
        builder.setAutoEnterEnabled(enabled);
    }

    public static final void g(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static final void h(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
