/*
 * Builds the system screen-capture consent intent and turns the returned activity result into the
 * data intent needed to start capture, or null.
 */
package com.rennonix.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks the operative system to give us permission to record the contents of the screen.
 */
public class ScreenCaptureContract(
    private val mediaProjectionManager: MediaProjectionManager,
) : ActivityResultContract<Unit, Intent?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        // From Android 14 (UPSIDE_DOWN_CAKE) on, the intent is set up for the default display, and
        // older versions use the plain intent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mediaProjectionManager.createScreenCaptureIntent(
                MediaProjectionConfig.createConfigForDefaultDisplay()
            )
        } else {
            mediaProjectionManager.createScreenCaptureIntent()
        }
    }

    /**
     * A cancelled prompt and an OK result with no data both give null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? = when {
        intent != null && resultCode == Activity.RESULT_OK -> intent
        else -> null
    }
}
