/*
 * Pre-draw listener built from a d_2 button; its constructor stores nothing, so onPreDraw has no
 * state to use.
 */
package app.material.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public FabPreDrawListener(d_2 button) {}

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Always ends in a NullPointerException.
        throw null;
    }
}
