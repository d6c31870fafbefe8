/*
 * Drives picture-in-picture for one ComponentActivity by building PictureInPictureParams from the
 * player's content frame and applying them to the activity. An explicit entry request first checks
 * the picture-in-picture app-op. The current mode lives in the inPictureInPicture flow, seeded
 * from the activity at construction. Changes arrive only while pipStateListener is registered on
 * the activity, which PictureInPictureDisposeEffect does. Enable-auto-enter and update both just
 * rebuild and apply params, differing only in the auto-enter flag.
 */
package com.rennonix.videodetails

import android.app.AppOpsManager
import android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Process
import android.util.Rational
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.compose.ui.contentcapture.g_2
import com.rennonix.android.R
import com.rennonix.permissions.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class PictureInPictureControllerImpl(val activity: ComponentActivity) : PictureInPictureController {
  private val permissions = ApplicationContextHolder(activity.applicationContext)

  val inPictureInPicture = MutableStateFlow(activity.isInPictureInPictureMode)

  // Mirrors the activity's picture-in-picture mode changes into inPictureInPicture.
  val pipStateListener =
    DispatchingConsumer<PictureInPictureModeChangedInfo>(
      0,
      this
    )

  override fun restartActivity() {
    // Targets the activity's own class by name, and REORDER_TO_FRONT brings an existing instance
    // forward instead of stacking another.
    val intent = Intent(activity, Class.forName(activity.componentName.className))
    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    activity.startActivity(intent)
  }

  override fun enableAutoEnterPictureInPicture() {
    buildPictureInPictureParams(autoEnterEnabled = true)
  }

  override fun getPictureInPictureState(): MutableStateFlow<Boolean> {
    return inPictureInPicture
  }

  override fun isInPictureInPicture(): Boolean {
    return inPictureInPicture.value
  }

  override fun isPictureInPictureSupported(): Boolean {
    return activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
  }

  override fun enterPictureInPictureIfAllowed() {
    val context = permissions.context
    val appOpsManager =
      context.getSystemService(Context.APP_OPS_SERVICE) as
          AppOpsManager
    val allowPipAccess =
      if (SDK_INT >= Build.VERSION_CODES.R) {
        // App-op check that also takes the context's attribution tag.
        appOpsManager.noteOpNoThrow(
          OPSTR_PICTURE_IN_PICTURE,
          Process.myUid(),
          context.packageName,
          context.attributionTag,
          null
        )
      } else {
        @Suppress("DEPRECATION")
        appOpsManager.noteOpNoThrow(OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName)
      }

    // Any mode other than MODE_ALLOWED takes the refusal branch: a long toast, then an attempt to
    // open the system picture-in-picture settings.
    if (allowPipAccess == AppOpsManager.MODE_ALLOWED) {
      // A null result means the feature is missing or the content frame was not found; only a
      // warning is logged.
      buildPictureInPictureParams(
        autoEnterEnabled = false
      )
        ?.let { params ->
          activity.enterPictureInPictureMode(params)
        }
        ?: Timber.w("enterPictureInPictureMode called with null params")
    } else {
      Toast.makeText(
        context,
        R.string.picture_in_picture_permission,
        Toast.LENGTH_LONG
      )
        .show()

      try {
        val intent = Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS")
        // The start uses a context built from the application context, not an activity, so
        // NEW_TASK is required. Failures are logged, not rethrown.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
      } catch (e: Exception) {
        Timber.w("Failed to start picture-in-picture settings activity: " + e.message)
      }
    }
  }

  override fun updatePictureInPictureParams() {
    buildPictureInPictureParams(autoEnterEnabled = false)
  }

  /**
   * Returns null and applies nothing when the feature or content frame is absent. Otherwise the
   * params are set on the activity before being returned.
   */
  private fun buildPictureInPictureParams(autoEnterEnabled: Boolean): PictureInPictureParams? {
    if (!isPictureInPictureSupported()) return null

    var contentView: AspectRatioFrameLayout? = null
    try {
      contentView = activity.findViewById(R.id.exo_content_frame)
    } catch (e: Exception) {
      Timber.d(e)
    }
    return contentView?.let {
      val builder = PictureInPictureParams.Builder()
      val sourceRectHint = Rect()
      it.getGlobalVisibleRect(sourceRectHint)
      builder.setSourceRectHint(sourceRectHint)
      // The ratio is set only when width/height lies strictly between the bounds. For example,
      // 1920x1080 gives about 1.78 and is applied, while 1080x2700 gives 0.4 and is skipped. A
      // zero height gives NaN or infinity, which fails both checks.
      val sourceRatio = Rational(it.width, it.height)
      // Picture in picture has constraints on what ratios it supports.
      if (sourceRatio.toDouble() > 0.41841 && sourceRatio.toDouble() < 2.39) {
        builder.setAspectRatio(sourceRatio)
      }
      if (SDK_INT >= Build.VERSION_CODES.S) {
        // Applies the Android 12+ builder option for this request.
        g_2.f(builder, autoEnterEnabled)
      }
      val params = builder.build()
      activity.setPictureInPictureParams(params)
      params
    }
  }
}
