/*
 * Installs user-action tracking on each activity's window before the activity's own onCreate runs,
 * by replacing the window callback with a UserActionWindowCallback that delegates to the previous
 * one. The tracking config supplies the theme provider and view state recorders shared by the
 * wrapper and its tap detector. Two strategies are equal when their configs are.
 */
package app.tracking

import android.app.Activity
import android.os.Bundle
import app.callbacks.ActivityCallbacks
import app.gestures.EmptyWindowCallback
import app.gestures.TrackingConfig
import app.gestures.UserActionHelper
import app.gestures.UserActionWindowCallback
import app.strategies.TrackingStrategy
import com.onesignal.o_2
import java.lang.ref.WeakReference

/**
 * A strategy that grabs the window from each [Activity] as it is created and wraps its callback
 * in a [UserActionWindowCallback].
 */
class ActivityTrackingStrategy(val trackingConfig: TrackingConfig) : ActivityCallbacks(), TrackingStrategy {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        val window = activity.window
        val themeProvider = trackingConfig.themeProvider
        val viewStateRecorders = trackingConfig.viewStateRecorders

        // An activity without a window is left untracked.
        if (window != null) {
            // The existing callback, usually the activity itself, stays the delegate so events
            // still reach it; EmptyWindowCallback stands in when there is none.
            val windowCallback = window.callback ?: EmptyWindowCallback()
            window.callback = UserActionWindowCallback(
                window = window,
                delegate = windowCallback,
                tapDetector = o_2(
                    activity,
                    UserActionHelper(
                        window = WeakReference(window),
                        viewStateRecorders = viewStateRecorders,
                        themeProvider = themeProvider,
                        activityRef = WeakReference(activity)
                    )
                ),
                themeProvider = themeProvider,
                viewStateRecorders = viewStateRecorders
            )
        }

        // The base callbacks run after the window is wrapped.
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyApi29($trackingConfig)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is ActivityTrackingStrategy && trackingConfig == other.trackingConfig)
    }

    override fun hashCode(): Int {
        return trackingConfig.hashCode()
    }
}
