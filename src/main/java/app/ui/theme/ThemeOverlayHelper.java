/*
 * Builds a Context that carries the materialThemeOverlay style read from a view's attributes, then
 * applies any theme attribute from those same attributes on top of it. When no overlay is set, or
 * the base context is already a ContextThemeWrapper built for that exact overlay, the base context
 * is returned unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rennonix.android.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context createOverlayContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = baseContext.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayThemeResourceId = a.getResourceId(0, 0);
        a.recycle();

        // Comparing resource ids keeps the same overlay from being wrapped a second time around a
        // context that already carries it.
        boolean isOverlayApplied = (baseContext instanceof ContextThemeWrapper) && ((ContextThemeWrapper) baseContext).getThemeResId() == overlayThemeResourceId;
        if (overlayThemeResourceId == 0 || isOverlayApplied) {
            return baseContext;
        }

        ContextThemeWrapper contextWithOverlay = new ContextThemeWrapper(baseContext, overlayThemeResourceId);

        TypedArray ta = baseContext.obtainStyledAttributes(attrs, themeAttrs);
        int sysTheme = ta.getResourceId(0, 0);
        int appTheme = ta.getResourceId(1, 0);
        ta.recycle();

        // The platform theme attribute wins over the app one.
        int targetTheme = sysTheme != 0 ? sysTheme : appTheme;
        if (targetTheme != 0) {
            // Passing true as force lets the view's own theme attribute override values the
            // overlay set.
            contextWithOverlay.getTheme().applyStyle(targetTheme, true);
        }

        return contextWithOverlay;
    }
}
