/*
 * One class implements several callback interfaces, and the int given to its constructor picks the
 * branch each callback takes. Its bundle factory restores clipping properties for kind 8, checking
 * start and end positions, and for any other kind it restores a track group with per-track support
 * and selection arrays. Its mapper wraps a time source in an event collector for kind 1. The codec
 * query delegates directly, and the context resolver looks up the app's application info,
 * returning null on any throwable. Static helpers compute a list-based number, build prefixed
 * strings and log a joined message.
 */
package androidx.compose.ui.graphics.vector;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.animation.g2_2;

import analytics.EventCollector;
import analytics.PlaybackEventListener;

import camera.CameraConfig;

import codec.FolderDataSource;
import codec.GroupInfoStoreResult;

import contextual.ContextResolver;

import io.sentry.e3_2;
import io.sentry.k5_2;
import io.sentry.w5_2;

import java.util.List;

import mapping.Mapper;

import media.BundleRestorable;
import media.MediaFormatInfo;
import media.TrackGroupData;
import media.TracksData;
import media.VideosStoreResult;

import mediautil.Checks;
import mediautil.ListenerList;
import mediautil.Logging;
import mediautil.TimeSource;

/** Shared implementation of several callbacks; {@link #c} selects the behaviour where it differs. */
public final class k_2 implements ContextResolver, Mapper, FolderDataSource, e3_2.b_2, io.sentry.util.f_2.a_2, io.sentry.android.core.util.a_2.a_3, BundleRestorable.Factory, ListenerList.Event {
    /**
     * This field is set once at construction: the int constructor stores the caller's value, and
     * the event-info constructors store 13, 14 or 15. Only create (8), apply (1) and invoke (13,
     * 14) test specific values, and every other value falls to their default branches.
     */
    public final int c;

    public k_2(int kind) {
        this.c = kind;
    }

    /**
     * The list's hash plus the offset is multiplied by the factor; a hash of 5, offset 3 and
     * factor 31 give (5 + 3) * 31 = 248. The int arithmetic wraps silently on overflow.
     */
    public static int e(List list, int offset, int factor) {
        return (list.hashCode() + offset) * factor;
    }

    /**
     * Appends the number's decimal form to the prefix, so prefix "id=" with 42 gives "id=42"; i
     * does the same for a long.
     */
    public static String h(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String i(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Returns the builder unfinished so callers can keep appending; "(", 3, ", ", 4, ")" build
     * "(3, 4)".
     */
    public static StringBuilder j(String prefix, int firstValue, String separator, int secondValue, String suffix) {
        return new StringBuilder(prefix).append(firstValue).append(separator).append(secondValue).append(suffix);
    }

    /**
     * Mind the argument order: the message is prefix then suffix, and the log tag comes last.
     */
    public static void k(String prefix, String suffix, String tag) {
        Logging.log(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    @Override
    public BundleRestorable create(Bundle bundle) {
        // Kind 8 restores clipping properties; every other kind restores a track-group entry from
        // a differently keyed bundle.
        switch (this.c) {
            case 8: {
                VideosStoreResult.Clipping.Builder builder = new VideosStoreResult.Clipping.Builder();
                String startKey = VideosStoreResult.Clipping.KEY_START_POSITION;
                VideosStoreResult.Clipping defaults = VideosStoreResult.Clipping.DEFAULT;
                // A missing key falls back to the matching field of the defaults object, and the
                // same holds for every read below.
                long startPositionMs = bundle.getLong(startKey, defaults.startPositionMs);
                // A start below zero fails Checks.checkArgument before anything is stored on the
                // builder; zero itself passes.
                Checks.checkArgument(startPositionMs >= 0L);
                builder.startPositionMs = startPositionMs;
                long endPositionMs = bundle.getLong(VideosStoreResult.Clipping.KEY_END_POSITION, defaults.endPositionMs);
                // Long.MIN_VALUE stands for an open end.
                Checks.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                builder.endPositionMs = endPositionMs;
                builder.relativeToLiveWindow = bundle.getBoolean(VideosStoreResult.Clipping.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
                builder.relativeToDefaultPosition = bundle.getBoolean(VideosStoreResult.Clipping.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
                builder.startsAtKeyFrame = bundle.getBoolean(VideosStoreResult.Clipping.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
                // The properties are built from the filled builder, so all five fields must be
                // assigned before this point.
                return new VideosStoreResult.ClippingProperties(builder);
            }
            default: {
                g2_2 creator = TrackGroupData.CREATOR;
                Bundle groupBundle = bundle.getBundle(TracksData.Group.KEY_TRACK_GROUP);
                // Calling getClass on the nested bundle throws NullPointerException when the group
                // key is absent, so a missing group stops here rather than inside the creator.
                groupBundle.getClass();
                TrackGroupData trackGroup = (TrackGroupData) creator.f(groupBundle);
                int[] intArray = bundle.getIntArray(TracksData.Group.KEY_TRACK_SUPPORT);
                // The group's track count sizes the zero-filled arrays passed alongside the stored
                // ones on the next two lines, one entry per track.
                int length = trackGroup.length;
                int[] trackSupport = (int[]) kotlinx.coroutines.channels.q_2.E(intArray, new int[length]);
                boolean[] trackSelected = (boolean[]) kotlinx.coroutines.channels.q_2.E(bundle.getBooleanArray(TracksData.Group.KEY_TRACK_SELECTED), new boolean[length]);
                // A bundle without the adaptive flag reads as false.
                boolean adaptiveSupported = bundle.getBoolean(TracksData.Group.KEY_ADAPTIVE_SUPPORTED, false);
                return new TracksData.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected);
            }
        }
    }

    @Override
    public Object apply(Object input) {
        // Kind 1 maps a time source to a new event collector; for any other kind the default
        // branch returns null.
        switch (this.c) {
            case 1:
                return new EventCollector((TimeSource) input);
            default: {
                List list = (List) input;
                CameraConfig.Defaults defaults = CameraConfig.DEFAULTS;
                return null;
            }
        }
    }

    @Override
    public void invoke(Object target) {
        // The target is cast to PlaybackEventListener before the switch, so a target of another
        // type throws ClassCastException for every kind, and each getClass call throws
        // NullPointerException for a null target.
        int kind = this.c;
        PlaybackEventListener listener = (PlaybackEventListener) target;
        switch (kind) {
            case 13:
                listener.getClass();
                return;
            case 14:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public void c(w5_2 options) {
    }

    @Override
    public List query(String mimeType, boolean secure, boolean tunneling) throws GroupInfoStoreResult.QueryException {
        // Passes all three arguments straight to GroupInfoStoreResult.query and lets its
        // QueryException propagate; the kind plays no part here.
        return GroupInfoStoreResult.query(mimeType, secure, tunneling);
    }

    @Override
    public Object g() {
        return k5_2.a();
    }

    @Override
    public Object a(Context context) {
        // Any throwable from the package manager, such as a missing package, is caught and turned
        // into null, so callers must handle a null result.
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public k_2(PlaybackEventListener.EventInfo eventInfo) {
        // The kind is fixed at 14, which matches case 14 in invoke.
        this.c = 14;
    }

    public k_2(PlaybackEventListener.EventInfo eventInfo, int first, int second) {
        // The kind is fixed at 15, which invoke handles in its default branch.
        this.c = 15;
    }

    public k_2(PlaybackEventListener.EventInfo eventInfo, MediaFormatInfo format) {
        // The kind is fixed at 13, which matches case 13 in invoke.
        this.c = 13;
    }
}
