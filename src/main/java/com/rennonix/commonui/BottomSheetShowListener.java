/*
 * Adjusts a bottom sheet dialog as it appears: it finds the sheet's container view and sets its
 * behavior to skip the collapsed state and block dragging. Any dialog that is not a
 * BottomSheetDialog, or has no sheet view, throws IllegalStateException.
 */
package com.rennonix.commonui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rennonix.android.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

  @Override
  public final void onShow(DialogInterface dialog) {
    BottomSheetDialog anonymousClass;
    if (dialog instanceof BottomSheetDialog) {
      anonymousClass = (BottomSheetDialog) dialog;
    } else {
      anonymousClass = null;
    }
    if (anonymousClass == null) {
      throw new IllegalStateException("Required value was null.");
    }
    FrameLayout frameLayout = (FrameLayout)
        anonymousClass.findViewById(R.id.design_bottom_sheet);
    if (frameLayout == null) {
      throw new IllegalStateException("Required value was null.");
    }
    // BottomSheetBehavior.from throws IllegalArgumentException if the view carries no
    // BottomSheetBehavior in its layout params.
    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
    // Both settings are made on every show, so they are applied again each time the dialog is shown.
    bottomSheetBehavior.setSkipCollapsed(true);
    bottomSheetBehavior.setDraggable(false);
  }
}
