/*
 * Forwards a click to one of two handlers chosen by kind, given with the target at construction;
 * kind 0 expects a RecorderFragment and any other kind an androidx.media3.ui.b_2.
 */
package com.rennonix.commonui;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    Object target = this.target;
    // target must match kind, or the cast throws ClassCastException.
    switch (kind) {
      case 0:
        com.rennonix.comments.ui.input.RecorderFragment recorderFragment =
            (com.rennonix.comments.ui.input.RecorderFragment) target;
        io.sentry.config.b_2.f(recorderFragment);
        recorderFragment.handleClick();
        break;
      default:
        androidx.media3.ui.b_2.a((androidx.media3.ui.b_2) target);
        break;
    }
  }
}
