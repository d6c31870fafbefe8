/*
 * Callback that receives a Drawable once it has been loaded.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onDrawableLoaded(drawable: Drawable)
}
