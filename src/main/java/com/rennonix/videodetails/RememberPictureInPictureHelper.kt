package com.rennonix.videodetails

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The picture-in-picture controller of the activity that hosts this composition. It follows the
 * activity's picture-in-picture mode while the composition is active.
 */
@Composable
fun rememberPictureInPictureHelper(): PictureInPictureController {
    val context = LocalContext.current
    val controller = remember(context) { PictureInPictureControllerImpl(context.findComponentActivity()) }
    DisposableEffect(controller, effect = PictureInPictureDisposeEffect(controller))
    return controller
}

private fun Context.findComponentActivity(): ComponentActivity {
    var current: Context = this
    while (current !is ComponentActivity) {
        current = (current as? ContextWrapper)?.baseContext ?: error("no activity")
    }
    return current
}
