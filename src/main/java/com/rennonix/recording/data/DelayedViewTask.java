package com.rennonix.recording.data;

import android.view.View;

/**
 * Runs later to step the countdown once, passing the same view and start callback on to
 * showCountdown.
 */
public final class DelayedViewTask implements Runnable {
    public final CountdownOverlay overlay;
    public final View view;
    public final int remaining;
    public final ScreenRecordingService.Countdown.StartRecordingAfterCountdown onStart;

    public DelayedViewTask(CountdownOverlay countdownOverlay, View view, int remaining, ScreenRecordingService.Countdown.StartRecordingAfterCountdown startRecordingAfterCountdown) {
        this.overlay = countdownOverlay;
        this.view = view;
        this.remaining = remaining;
        onStart = startRecordingAfterCountdown;
    }

    @Override
    public final void run() {
        // Shows the next, one lower count
        overlay.showCountdown(view, remaining - 1, onStart);
    }
}
