/*
 * Bundles several unrelated callbacks into one class whose behaviour is picked by the integer `c`,
 * fixed at construction, plus static helpers for hash mixing, string joining and indexing from the
 * end of a list. The switch-based methods `b` and `f` read `c` to choose a branch, while `a`,
 * `c(TotalCaptureResult)` and `h` ignore it. `f` rebuilds `p4` objects from a `Bundle`, and `a`
 * resolves an application label from a `Context`.
 */
package androidx.compose.animation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;

import java.util.ArrayList;

public final class g2_2 implements s4.n_2.b_2, io.sentry.android.core.util.a_2.a_3, p4.f_2.a_2, v.c0_2.f_2.a_2,
        s4.n_2.a_2 {
    /**
     * Selects the switch branch. The `int` constructor copies it directly, and the other
     * constructors fix it at 3, 10, 11 or 12 and ignore their arguments.
     */
    public final int c;

    public g2_2(int kind) {
        this.c = kind;
    }

    /**
     * Boxing the flag gives `Boolean.hashCode`, which is 1231 for true and 1237 for false; for
     * example, seed 0, factor 31 and true give 1231 * 31 = 38161.
     */
    public static int d(int seed, int factor, boolean flag) {
        return (((Boolean) flag).hashCode() + seed) * factor;
    }

    public static androidx.compose.runtime.c2_2 e(long value, androidx.compose.runtime.o0_2 local) {
        return local.a(new androidx.compose.ui.graphics.u_2(value));
    }

    /**
     * The offset counts back from the end, so offset 1 returns the last element; offset 0 or one
     * larger than the size throws `IndexOutOfBoundsException`.
     */
    public static Object g(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    /**
     * The char goes last, so ('!', "a", "b") yields "ab!".
     */
    public static String i(char c, String first, String second) {
        return first + second + c;
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    @Override
    public Object a(Context context) {
        // Tries the localized label resource first, then `nonLocalizedLabel`, then the package
        // manager's label; any throwable gives null instead of propagating.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            if (labelRes == 0) {
                CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                if (nonLocalizedLabel != null) {
                    return nonLocalizedLabel.toString();
                }
                return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            }
            return context.getString(labelRes);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void b(Object obj) {
        // Every branch only casts and calls `getClass`, so a null or non-`y4.b_2` argument throws
        // and nothing else happens.
        switch (this.c) {
            case 10:
                ((y4.b_2) obj).getClass();
                return;
            case 11:
                ((y4.b_2) obj).getClass();
                return;
            default:
                ((y4.b_2) obj).getClass();
                return;
        }
    }

    @Override
    public boolean c(TotalCaptureResult result) {
        return v.c0_2.b(result, false);
    }

    @Override
    public p4.f_2 f(Bundle bundle) {
        switch (this.c) {
            case 6:
                // A missing int key reads as -1, so the check passed to `s4.a_2.b` holds only when
                // the stored value is exactly 0.
                s4.a_2.b(bundle.getInt(p4.b0_2.c, -1) == 0);
                if (bundle.getBoolean(p4.o_2.o, false)) {
                    return new p4.o_2(bundle.getBoolean(p4.o_2.p, false));
                }
                return new p4.o_2();
            default:
                com.google.common.collect.q_2 items;
                // With no list stored, `items` is the shared empty collection `h0_2.o`; otherwise
                // `s4.c_2.a` converts each entry with `p4.n_2.z0`. A missing string key becomes
                // "".
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(p4.g0_2.p);
                if (parcelableArrayList == null) {
                    com.google.common.collect.s_2.b_2 ignored = com.google.common.collect.s_2.l;
                    items = com.google.common.collect.h0_2.o;
                } else {
                    items = s4.c_2.a(p4.n_2.z0, parcelableArrayList);
                }
                return new p4.g0_2(bundle.getString(p4.g0_2.q, ""), (p4.n_2[]) items.toArray(new p4.n_2[0]));
        }
    }

    @Override
    public void h(Object obj, p4.m_2 flags) {
        ((p4.a0_2.c_2) obj).z(new p4.a0_2.b_2(flags));
    }

    public g2_2(androidx.media3.exoplayer.d0_2 owner) {
        this.c = 3;
    }

    public g2_2(y4.b_2.a_2 event, int value, boolean flag) {
        this.c = 10;
    }

    public g2_2(y4.b_2.a_2 event, p4.n_2 item, androidx.media3.exoplayer.g_2 info) {
        this.c = 11;
    }

    public g2_2(y4.b_2.a_2 event, boolean flag) {
        this.c = 12;
    }
}
