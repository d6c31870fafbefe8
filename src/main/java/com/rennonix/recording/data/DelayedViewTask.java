package com.rennonix.recording.data;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs later to step the countdown once, passing the same view and start callback on to
 * tickCountdown.
 */
public final class DelayedViewTask implements Runnable {
    public final CountdownOverlay overlay;
    public final View view;
    public final int remaining;
    public final Function0<Unit> onStart;

    public DelayedViewTask(CountdownOverlay countdownOverlay, View view, int remaining, Function0<Unit> startRecordingAfterCountdown) {
        this.overlay = countdownOverlay;
        this.view = view;
        this.remaining = remaining;
        onStart = startRecordingAfterCountdown;
    }

    @Override
    public final void run() {
        // Shows the next, one lower count
        overlay.tickCountdown(view, remaining - 1, onStart);
    }
}
