/*
 * Bundles several callback interfaces into one class whose behaviour is chosen by the integer `c`,
 * together with static helpers that write values into builders, composers and serializers.
 * `apply_2`, `b` and `f` switch on `c`. `f` rebuilds `k5` and `p4` objects from a `Bundle`, and
 * nested bundles are decoded through static `f` callbacks of other classes. `a` fetches the
 * application's own `ApplicationInfo`.
 */
package androidx.compose.animation;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.core.impl.t0_2;
import androidx.compose.ui.node.g_2$a_2$a;

import io.sentry.g3_2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class j0_2 implements s4.n_2.a_2, rd.d_2, io.sentry.android.core.util.a_2.a_3, g3_2, p4.f_2.a_2, r.a_2 {
    /**
     * Set directly by the `(int)` and `(int, Object)` constructors and by the last constructor's
     * `kind` argument; the other two constructors fix it at 21 or 20.
     */
    public final int c;

    public j0_2(int kind) {
        this.c = kind;
    }

    /**
     * For example, "a" hashes to 97, so seed 1 and factor 31 give 98 * 31 = 3038.
     */
    public static int c(String str, int seed, int factor) {
        return (str.hashCode() + seed) * factor;
    }

    /**
     * Returns everything in the builder, including text appended earlier; a class with no
     * canonical name appends "null".
     */
    public static String d(Class<?> klass, StringBuilder sb) {
        sb.append(klass.getCanonicalName());
        return sb.toString();
    }

    public static StringBuilder e(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * `B` is called before `l`, so the value is handed to the composer before the keyed block.
     */
    public static void g(int value, androidx.compose.runtime.k_2 composer, int key, g_2$a_2$a block) {
        composer.B(value);
        composer.l(key, block);
    }

    public static void h(long value, String suffix, StringBuilder sb) {
        sb.append((Object) androidx.compose.ui.graphics.u_2.i(value));
        sb.append(suffix);
    }

    /**
     * Unboxing happens before the write, so a null value throws `NullPointerException`.
     */
    public static void i(Long value, com.google.gson.q_2 writer, String key) {
        writer.i(value.longValue(), key);
    }

    /**
     * Writes the name before the value; a missing key passes null to `s`.
     */
    public static void k(HashMap map, String key, com.onesignal.p0_2 writer, String name, io.sentry.k0_2 context)
            throws IOException {
        Object obj = map.get(key);
        writer.n(name);
        writer.s(context, obj);
    }

    /**
     * Same as `k`, but `ConcurrentHashMap.get` throws on a null key.
     */
    public static void l(ConcurrentHashMap map, String key, com.onesignal.p0_2 writer, String name,
            io.sentry.k0_2 context) throws IOException {
        Object obj = map.get(key);
        writer.n(name);
        writer.s(context, obj);
    }

    @Override
    public Object a(Context context) {
        try {
            // Any failure, such as an unknown package, yields null rather than an exception.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    androidx.compose.foundation.text.input.internal.j.a());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public Object apply_2(Object obj) {
        // Case 15 reports whether the list holds `Boolean.TRUE`; the default branch ignores its
        // input and returns the fixed `x0.h_2.b`.
        switch (this.c) {
            case 5:
                return (g6.j) obj;
            case 15:
                return Boolean.valueOf(((List) obj).contains(Boolean.TRUE));
            default:
                Void unused = (Void) obj;
                return x0.h_2.b;
        }
    }

    @Override
    public void b(Object obj) {
        // Only case 3 acts on the argument by calling `L`; every other case just casts and calls
        // `getClass`, which throws on null or a wrong type.
        switch (this.c) {
            case 3:
                ((p4.a0_2.c_2) obj).L();
                return;
            case 17:
                ((y4.b_2) obj).getClass();
                return;
            case 18:
                ((y4.b_2) obj).getClass();
                return;
            case 19:
                ((y4.b_2) obj).getClass();
                return;
            case 20:
                ((y4.b_2) obj).getClass();
                return;
            default:
                ((y4.b_2) obj).getClass();
                return;
        }
    }

    @Override
    public p4.f_2 f(Bundle bundle) {
        p4.q_2.d_2 config;
        int[] indices;
        switch (this.c) {
            case 11:
                // Missing int keys read as -1 and fail the check, and a missing array throws at
                // `getClass`; note the constructor takes mode before entries, unlike the read
                // order.
                int index = bundle.getInt(k5.g_2.d_2.n, -1);
                int[] entries = bundle.getIntArray(k5.g_2.d_2.o);
                int mode = bundle.getInt(k5.g_2.d_2.p, -1);
                s4.a_2.b(index >= 0 && mode >= 0);
                entries.getClass();
                return new k5.g_2.d_2(index, mode, entries);
            case 12:
                // Each of the four nested bundles is optional, and a missing one falls back to
                // that type's static default; the third constructor argument is always null here.
                p4.q_2.b_2 bounds;
                String id = bundle.getString(p4.q_2.r, "");
                id.getClass();
                Bundle nested = bundle.getBundle(p4.q_2.s);
                if (nested == null) {
                    config = p4.q_2.d_2.p;
                } else {
                    config = (p4.q_2.d_2) p4.q_2.d_2.v.f(nested);
                }
                nested = bundle.getBundle(p4.q_2.t);
                p4.s_2 details;
                if (nested == null) {
                    details = p4.s_2.S;
                } else {
                    details = (p4.s_2) p4.s_2.A0.f(nested);
                }
                nested = bundle.getBundle(p4.q_2.u);
                if (nested == null) {
                    bounds = p4.q_2.b_2.w;
                } else {
                    bounds = (p4.q_2.b_2) p4.q_2.a_2.v.f(nested);
                }
                nested = bundle.getBundle(p4.q_2.v);
                p4.q_2.g_2 extras;
                if (nested == null) {
                    extras = p4.q_2.g_2.m;
                } else {
                    extras = (p4.q_2.g_2) p4.q_2.g_2.q.f(nested);
                }
                return new p4.q_2(id, bounds, null, config, details, extras);
            default:
                // The group bundle and the index array are both required, since `getClass` throws
                // on null. An empty array maps to the shared empty list; otherwise `a_3` covers
                // positions 0 to length.
                Bundle groupBundle = bundle.getBundle(p4.h0_2.m);
                groupBundle.getClass();
                p4.g0_2 group = (p4.g0_2) p4.g0_2.r.f(groupBundle);
                indices = bundle.getIntArray(p4.h0_2.n);
                indices.getClass();
                return new p4.h0_2(group,
                        indices.length == 0 ? Collections.EMPTY_LIST
                        : new com.google.common.primitives.a_2.a_3(0, indices.length, indices));
        }
    }

    @Override
    public void j(io.sentry.p0_2 searcher) {
        // The `t0_2` callback receives code 10 and the same searcher it is registered on.
        searcher.F(new t0_2(10, searcher));
    }

    /**
     * The owner argument is not stored; only `kind` is kept.
     */
    public j0_2(int kind, Object owner) {
        this.c = kind;
    }

    public j0_2(y4.b_2.a_2 event, String value) {
        this.c = 21;
    }

    public j0_2(y4.b_2.a_2 event, boolean flag) {
        this.c = 20;
    }

    public j0_2(y4.b_2.a_2 event, boolean flag, int value, int kind) {
        this.c = kind;
    }
}
