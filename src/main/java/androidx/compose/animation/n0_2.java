/*
 * Combines optional enter, exit and change animation specs of a transition into one `r0_2` result.
 * `a()` asks each non-null spec to create its animation, passing value providers built from both
 * the enter data and the exit data. For the change animation it first picks a target value: it
 * prefers the side that matches the transition's current state and falls back to the other side.
 */
package androidx.compose.animation;

public final class n0_2 implements v1_2 {
    /**
     * A null spec in `a`, `b` or `f` means `a()` creates no animation of that kind and leaves that
     * slot null.
     */
    public final androidx.compose.animation.core.r1_2.a_2 a;
    public final androidx.compose.animation.core.r1_2.a_2 b;
    public final androidx.compose.animation.core.r1_2 c;
    public final o1_2 d;
    public final q1_2 e;
    public final androidx.compose.animation.core.r1_2.a_2 f;

    public n0_2(androidx.compose.animation.core.r1_2.a_2 enterSpec, androidx.compose.animation.core.r1_2.a_2 exitSpec,
            androidx.compose.animation.core.r1_2 transition, o1_2 enterData, q1_2 exitData,
            androidx.compose.animation.core.r1_2.a_2 changeSpec) {
        this.a = enterSpec;
        this.b = exitSpec;
        this.c = transition;
        this.d = enterData;
        this.e = exitData;
        this.f = changeSpec;
    }

    @Override
    public final r0_2 a() {
        androidx.compose.animation.core.r1_2.a_2 enterSpec = this.a;
        o1_2 enterData = this.d;
        q1_2 exitData = this.e;
        androidx.compose.animation.core.r1_2.a_2.a_3 changeAnimation = null;
        // Both enter and exit providers take both data objects, so either side can contribute
        // values to each animation.
        androidx.compose.animation.core.r1_2.a_2.a_3 enterAnimation = enterSpec != null
                ? enterSpec.a(new p0_2(enterData, exitData), new q0_2(enterData, exitData)) : null;
        androidx.compose.animation.core.r1_2.a_2 exitSpec = this.b;
        androidx.compose.animation.core.r1_2.a_2.a_3 exitAnimation = exitSpec != null
                ? exitSpec.a(new s0_2(enterData, exitData), new t0_2(enterData, exitData)) : null;
        // While entering, the enter data's value wins; otherwise the exit data's value does.
        androidx.compose.ui.graphics.z0_2 targetValue = null;
        // If neither side has an entry `d`, the target stays null. For example, in `PreEnter` with
        // no enter entry and an exit entry whose `b` is x, the target wraps x.
        if (this.c.a.a() == m0_2.PreEnter) {
            z1_2 enterEntry = enterData.a().d;
            androidx.compose.ui.graphics.z0_2 enterValue = enterEntry != null
                    ? new androidx.compose.ui.graphics.z0_2(enterEntry.b) : null;
            if (enterValue == null) {
                z1_2 exitEntry = exitData.a().d;
                targetValue = exitEntry != null ? new androidx.compose.ui.graphics.z0_2(exitEntry.b) : null;
            } else {
                targetValue = enterValue;
            }
        } else {
            z1_2 exitEntry = exitData.a().d;
            androidx.compose.ui.graphics.z0_2 exitValue = exitEntry != null
                    ? new androidx.compose.ui.graphics.z0_2(exitEntry.b) : null;
            if (exitValue == null) {
                z1_2 enterEntry = enterData.a().d;
                if (enterEntry != null) {
                    targetValue = new androidx.compose.ui.graphics.z0_2(enterEntry.b);
                }
            } else {
                targetValue = exitValue;
            }
        }
        androidx.compose.animation.core.r1_2.a_2 changeSpec = this.f;
        if (changeSpec != null) {
            // The target may still be null at this point; it is passed to `v0_2` as is.
            changeAnimation = changeSpec.a(u0_2.c, new v0_2(targetValue, enterData, exitData));
        }
        // Any of the three animations may be null.
        return new r0_2(enterAnimation, exitAnimation, changeAnimation);
    }
}
