/*
 * Handles touches on an alert dialog's decor view. Touches inside the content area, shifted by the
 * background's left and top insets, pass through, and any other touch is relabelled and handed to
 * Dialog.onTouchEvent.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismissListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;

    public OutsideTouchDismissListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View viewFindViewById = view.findViewById(android.R.id.content);
        // With insetLeft 24, a content view at left 0 and a width of 300 spans x from 24 to 324.
        // The right and bottom insets are not needed because the width and height come from the
        // content view.
        int i = this.insetLeft + viewFindViewById.getLeft();
        int width = viewFindViewById.getWidth() + i;
        int i2 = this.insetTop + viewFindViewById.getTop();
        if (new RectF(i, i2, width, viewFindViewById.getHeight() + i2).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The copy is changed so the caller's event stays intact. ACTION_UP (1) becomes
        // ACTION_OUTSIDE (4) because the margin belongs to the dialog window, so a plain release
        // there would not count as outside the dialog.
        MotionEvent motionEventObtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            motionEventObtain.setAction(4);
        }
        view.performClick();
        return this.dialog.onTouchEvent(motionEventObtain);
    }
}
