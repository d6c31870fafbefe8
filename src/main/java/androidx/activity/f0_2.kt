/*
 * Stores only a, a check from Resources to Boolean. The two Int arguments are not kept.
 */
package androidx.activity

import android.content.res.Resources

public class f0_2(
    first: Int,
    second: Int,
    @JvmField public val a: (Resources) -> Boolean
) {
    public class a_2
}
